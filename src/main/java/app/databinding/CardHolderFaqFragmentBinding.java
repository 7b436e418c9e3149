/*
 * Binds a layout that holds an ExpandableListView under a ConstraintLayout root to a fragment and
 * a view model. No view takes a value from either variable: setVariable only casts them, and
 * executeBindings just clears the dirty flags, so a rebind changes nothing on screen. The static
 * inflate inflates the card_holder_faq_fragment layout through DataBindingUtil.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.faq.CardHolderFaqFragment;

import app.viewmodels.CardHolderFaqViewModel;

public final class CardHolderFaqFragmentBinding extends ExpandableListBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.expandableListView, 1);
  }


  public long mDirtyFlags = -1;

  public CardHolderFaqFragmentBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Two slots: the root at 0 and the ExpandableListView, found by its id, at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idIndexMap));
  }

  private CardHolderFaqFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        ,(android.widget.ExpandableListView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks the binding pending; 4 is read for nothing else here.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // The variables are only type-checked; this layout binds nothing from them
    if (66 == variableId) {
      // A variable of the wrong type fails here with ClassCastException even though the value is
      // then dropped; null passes the cast.
      CardHolderFaqFragment fragment = (CardHolderFaqFragment) variable;
    }
    else if (67 == variableId) {
      CardHolderFaqViewModel viewModel = (CardHolderFaqViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment() {}

  @Override
  public void setViewModel() {}

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @androidx.annotation.NonNull
    public static CardHolderFaqFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class for this layout; attachToRoot decides
        // whether the inflated view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.card_holder_faq_fragment, root, attachToRoot);
    }
}
