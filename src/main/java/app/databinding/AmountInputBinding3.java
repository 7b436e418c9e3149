/*
 * Binds a form layout whose root holds two included alert_notification_item layouts and five
 * id-tagged views, and passes them to the superclass fields. It has no variables of its own, so
 * its dirty flags only track the two included child bindings. A change in either child sets that
 * child's bit. invalidateAll and setLifecycleOwner are forwarded to both children, and
 * executeBindings clears the bits and then runs each child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class AmountInputBinding3 extends PasswordFormBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots: slot 0 is the root, slots 1 and 2 are the two includes, and slots 3 to
    // 7 are the views looked up by id below.
    sIncludes = new IncludedLayouts(8);
    // Both includes sit under root slot 0 and use the same layout, so slots 1 and 2 become two
    // separate child bindings of one type.
    sIncludes.setIncludes(0,
        new String[]{"alert_notification_item", "alert_notification_item"},
        new int[]{1, 2},
        new int[]{R.layout.alert_notification_item, R.layout.alert_notification_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_threshold_note, 4);
    sViewsWithIds.put(R.id.txt_input_amount, 5);
    sViewsWithIds.put(R.id.edt_amount, 6);
    sViewsWithIds.put(R.id.divider, 7);
  }

  public AmountInputBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and fills an array of 8 entries, indexed by the slot
    // numbers set up in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AmountInputBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextInputEditText) bindings[6]
        , (SwitchRowBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (SwitchRowBinding) bindings[2]
        , (TextInputLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Registering each child lets its pending changes show up in this binding's hasPendingBindings
    // and be run from executeBindings.
    setContainedBinding(this.confirmRow);
    // mapBindings has already located the root by its tag, so the tag is cleared.
    this.formLayout.setTag(null);
    setContainedBinding(this.secondRow);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is flag 2, which has no variable behind it, and setting it alone marks a first full
        // bind. The children are invalidated next, so a full refresh also reaches the included
        // layouts.
        mDirtyFlags = 0x4L;
    }
    confirmRow.invalidateAll();
    secondRow.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Own bits are checked first and then each child, so the result is true if any part of this
      // tree still needs binding.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (confirmRow.hasPendingBindings()) {
      return true;
    }
    if (secondRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is reported as accepted and the value is ignored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is confirmRow and 1 is secondRow, matching the flag mapping; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeConfirmRow(((SwitchRowBinding) object), fieldId);
      case 1 :
        return onChangeSecondRow(fieldId);
    }
    return false;
  }
  private boolean onChangeConfirmRow(SwitchRowBinding ConfirmRow, int fieldId) {
    // Only fieldId 0 marks the child as changed. For example, fieldId 0 from confirmRow turns
    // flags 0x0 into 0x1, while any other fieldId returns false and sets nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSecondRow(int fieldId) {
    // Same rule as for confirmRow, but it sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read because no view here depends on them; confirmRow
      // is then executed before secondRow.
      mDirtyFlags = 0;
    }
    executeBindingsOn(confirmRow);
    executeBindingsOn(secondRow);
  }
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Both children get the same owner, so lifecycle-aware bindings inside the includes follow
    // this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    confirmRow.setLifecycleOwner(lifecycleOwner);
    secondRow.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): confirmRow
      flag 1 (0x2L): secondRow
      flag 2 (0x4L): null
    flag mapping end*/
}
