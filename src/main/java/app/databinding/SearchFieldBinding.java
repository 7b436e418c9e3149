/*
 * Concrete binding for a search field layout, a root ConstraintLayout holding one
 * TextInputEditText. The views are mapped once in the constructor. It keeps no variables and
 * observes no fields, so the binding cycle only sets and clears the single bit 0x1. invalidateAll
 * sets it, hasPendingBindings reports it, and executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belrarix.rapidpay.R;

public final class SearchFieldBinding extends EmptyBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.edt_view, 1);
  }

  public long mDirtyFlags = -1L;

  public SearchFieldBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root);
    // Two slots: the root and the edit field. The superclass is built first, so mapping happens
    // inside this constructor.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    final TextInputEditText edtView = (TextInputEditText) bindings[1];
    final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    // The root's binding tag is no longer needed once the views are mapped.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
              // Bit 0x1 is the only flag this binding uses.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist. Every id is reported as handled and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // With nothing bound, a pass just resets the flags, making hasPendingBindings false.
        mDirtyFlags = 0L;
    }
  }
}
