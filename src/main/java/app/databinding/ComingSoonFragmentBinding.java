/*
 * Binds a layout whose ConstraintLayout root holds two guidelines, a CardView, an ImageView and a
 * TextView, none of which take bound values. The fragment and StateViewModel variables are
 * accepted only to be cast. executeBindings just clears the dirty flags, so the views show
 * whatever the layout itself declares. inflate inflates coming_soon_fragment through
 * DataBindingUtil.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.comingsoon.ComingSoonFragment;

import viewmodel.factory.StateViewModel;

public final class ComingSoonFragmentBinding extends EmptyLayoutBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.guideline_begin, 1);
    idIndexMap.put(R.id.guideline_end, 2);
    idIndexMap.put(R.id.coming_soon, 3);
    idIndexMap.put(R.id.transfer_icon, 4);
    idIndexMap.put(R.id.txt_coming_soon, 5);
  }


  /**
   * Starts at -1 so hasPendingBindings is true from construction; invalidateAll then replaces it
   * with 4.
   */
  public long mDirtyFlags = -1;

  public ComingSoonFragmentBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Six slots: the root at 0 and the five id-mapped views at 1 to 5, matching the static map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idIndexMap));
  }

  private ComingSoonFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base binding gets no child views, so the five views cast below are reachable only inside
    // this constructor.
    super(bindingComponent, root);
    // Views that the base binding does not hold; the casts only check their types
    CardView comingSoonCard = (CardView) bindings[3];
    Guideline guidelineBegin = (Guideline) bindings[1];
    Guideline guidelineEnd = (Guideline) bindings[2];
    ImageView transferIcon = (ImageView) bindings[4];
    TextView comingSoonText = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (87 == variableId) {
      // A wrong-typed variable throws ClassCastException here; null passes, and the value is
      // dropped either way.
      ComingSoonFragment fragment = (ComingSoonFragment) variable;
    }
    else if (88 == variableId) {
      StateViewModel viewModel = (StateViewModel) variable;
    }
    else {
      // Ids other than 87 and 88 return false, telling the caller this layout has no such
      // variable.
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
      // No expressions exist, so a rebind only resets the flags that keep hasPendingBindings true.
      mDirtyFlags = 0;
    }
  }

    @androidx.annotation.NonNull
    public static ComingSoonFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.coming_soon_fragment, root, attachToRoot);
    }
}
