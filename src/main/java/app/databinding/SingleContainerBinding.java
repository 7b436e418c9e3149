/*
 * Binds a layout made of a single ConstraintLayout with no ids, includes or variables. mapBindings
 * returns one slot, that view's tag is cleared, and the one dirty bit only marks a pending bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SingleContainerBinding extends EmptyBinding {

  public SingleContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // One slot, and null for both the include table and the id table because nothing is looked up
    // by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private SingleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This sets the only flag, and executeBindings clears it without touching any view.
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
    // There are no variables, so any id returns true and the value is ignored.
    return true;
  }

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
      flag 0 (0x1L): null
    flag mapping end*/
}
