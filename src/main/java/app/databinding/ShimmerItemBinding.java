/*
 * Binds a shimmer placeholder layout with no variables. It maps four slots, passes only the root
 * ShimmerLayout to the superclass, and keeps one dirty bit that only records whether a bind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.ShimmerLayout;

public final class ShimmerItemBinding extends ShimmerLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are found by id but are not passed on or kept.
    sViewsWithIds.put(R.id.thumbnail, 1);
    sViewsWithIds.put(R.id.view2, 2);
    sViewsWithIds.put(R.id.shimmer_description_1, 3);
  }

  public ShimmerItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ShimmerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Root slot 0 must be a ShimmerLayout, or this cast throws ClassCastException.
    super(bindingComponent, root, (ShimmerLayout) bindings[0]);
    // The root was located by its tag, so the tag is cleared.
    this.shimmerLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only invalidateAll sets bit 0x1, and only executeBindings clears it.
        mDirtyFlags = 0x1L;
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
    // No variables are declared, so every id is reported as accepted.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view depends on data, so clearing the flag is the whole bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
