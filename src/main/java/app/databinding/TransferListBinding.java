package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.viewmodel.TransferViewModel;

import com.belrarix.rapidpay.R;

/**
 * A transfer list screen. The TransferViewModel variable is accepted but never bound, and
 * executeBindings does no work.
 */
public final class TransferListBinding extends LocationListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_pay_card, 1);
    sViewsWithIds.put(R.id.guideline_begin, 2);
    sViewsWithIds.put(R.id.guideline_end, 3);
    sViewsWithIds.put(R.id.rv_transfer, 4);
  }

  public TransferListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Five slots: the root at 0 and ids 1 to 4. The guidelines at 2 and 3 are looked up but not
    // kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TransferListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (View) bindings[1]
        , (RecyclerView) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 1 exists. Bit 0 is unused because the variable sets no flag.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // A value that is not a TransferViewModel throws ClassCastException here. A null passes and is
    // ignored.
    if (283 == variableId) {
      // the value is only type-checked, not stored
      TransferViewModel data = (TransferViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onCleared() {}

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
