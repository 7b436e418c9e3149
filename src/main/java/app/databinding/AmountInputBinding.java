/*
 * Concrete FormFieldBinding for an amount-entry layout. The public constructor maps the root's
 * views into a six-slot array, and the private one hands five of them to the base class. No view
 * values are bound, so a rebind only clears the dirty flags, and hasPendingBindings stays false
 * until invalidateAll marks the binding dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class AmountInputBinding extends FormFieldBinding {
  @Nullable
  public static final SparseIntArray sIncludes = new SparseIntArray();

  /**
   * Bit set of pending rebind work, guarded by synchronized(this); any nonzero value counts as
   * pending.
   */
  public long mDirtyFlags;

  static {
    // Maps each view id to its slot in the array from mapBindings; slot 0 is the root
    // ConstraintLayout.
    sIncludes.put(R.id.txt_title, 1);
    sIncludes.put(R.id.txt_input_amt, 2);
    sIncludes.put(R.id.edt_amt, 3);
    sIncludes.put(R.id.txt_pos, 4);
    sIncludes.put(R.id.txt_neg, 5);
  }

  public AmountInputBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sIncludes));
  }

  // Hands the mapped views to the base binding.
  private AmountInputBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, view, (TextInputEditText) bindings[3], (TextInputLayout) bindings[2],
        (TextView) bindings[5], (TextView) bindings[4]);
    // All bits are set so the binding reads as dirty until invalidateAll narrows the flags to 0x1.
    mDirtyFlags = 0xffffffffffffffffL;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only work done here.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
