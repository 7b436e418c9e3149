/*
 * Binds a card whose label TextView shows a title string. setTitle stores the string, sets bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags under the lock, and when bit
 * 0x1 or the full-rebind bit 0x2 is set it writes the stored title to the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class NoCbOffersViewBinding extends TextStringBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.cv_root, 2);
    idIndexMap.put(R.id.constraint_layout, 3);
  }


  public long mDirtyFlags = -1;

  public NoCbOffersViewBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the ConstraintLayout root at 0, the label at 1 found by binding tag, and the
    // CardView and inner ConstraintLayout at 2 and 3 by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idIndexMap));
  }

  private NoCbOffersViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        ,(android.widget.TextView) bindings[1]
        );
    // View that the base binding does not hold; the cast only checks its type
    CardView rootCard = (CardView) bindings[2];
    // body is the root view from slot 0, so this clears the root's binding tag.
    this.body.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    if (148 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Example: a title set right after construction turns flags 2 into 3; the next rebind sees 3
      // & 0x3 nonzero and sets the label once.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(148);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null title sets null text on the label.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
    }
  }
  /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
      flag mapping end*/
}
