/*
 * Concrete binding for the alert amount layout. It maps views by id and wires three included
 * alert_notification_item layouts as nested bindings. It forwards invalidation, pending checks,
 * the lifecycle owner and binding passes to those nested rows. It declares no data variables, so a
 * binding pass only clears its own flags and then runs the three children. Bits 0x1, 0x2 and 0x4
 * record whole-object changes reported for the three rows, and 0x8 a full invalidation. All of
 * these bits are read and written under the instance lock.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class AlertSettingsBinding2 extends AlertAmountBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9 like the bindings array. The setIncludes call at index 0 says the root in slot 0
    // holds three includes, placed in slots 1, 2 and 3, each inflated from
    // alert_notification_item.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"alert_notification_item", "alert_notification_item", "alert_notification_item"},
        new int[] {1, 2, 3},
        new int[] {R.layout.alert_notification_item, R.layout.alert_notification_item, R.layout.alert_notification_item});
    // The id-mapped views fill slots 4 to 8, after the root and the three includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_alertName, 4);
    sViewsWithIds.put(R.id.txt_balance_alert, 5);
    sViewsWithIds.put(R.id.txt_input_amount, 6);
    sViewsWithIds.put(R.id.edt_amount, 7);
    sViewsWithIds.put(R.id.divider, 8);
  }

  /**
   * All bits start set, so the binding reports pending work until the first pass clears them.
   */
  public long mDirtyFlags = -1L;

  public AlertSettingsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Nine slots: slot 0 is the root, 1 to 3 are the included rows and 4 to 8 are the id-mapped
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AlertSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ConstraintLayout) bindings[0],

        (TextInputEditText) bindings[7],

        (SwitchRowBinding) bindings[1],

        (SwitchRowBinding) bindings[3],

        (SwitchRowBinding) bindings[2],

        (TextView) bindings[4],

        (TextView) bindings[5],

        (TextInputLayout) bindings[6]
        );
    final View divider = (View) bindings[8];
    this.rootLayout.setTag(null);
    // Registers each nested binding with this one, so that a rebind request from a row is routed
    // through this parent.
    setContainedBinding(this.firstAlertItem);
    setContainedBinding(this.secondAlertItem);
    setContainedBinding(this.thirdAlertItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
              // Sets only the full-invalidation bit, then invalidates each nested row so its own
              // views are rebound too.
              mDirtyFlags = 0x8L;
    }
    firstAlertItem.invalidateAll();
    thirdAlertItem.invalidateAll();
    secondAlertItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The layout counts as pending if this binding or any nested row still has work. The rows are
    // checked in the same order used for invalidation.
    if (firstAlertItem.hasPendingBindings()) {
      return true;
    }
    if (thirdAlertItem.hasPendingBindings()) {
      return true;
    }
    if (secondAlertItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No data variables exist here. Every id is reported as handled and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Hands the same owner to each nested row so they observe on the same lifecycle as the parent.
    super.setLifecycleOwner(lifecycleOwner);
    firstAlertItem.setLifecycleOwner(lifecycleOwner);
    thirdAlertItem.setLifecycleOwner(lifecycleOwner);
    secondAlertItem.setLifecycleOwner(lifecycleOwner);
  }

  // Each included item marks its own dirty bit (0x1, 0x2, 0x4) on a full change.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        // Local field 0 sets bit 0x1 only for field id 0, which means the whole object changed.
        // Any other field id returns false and causes no rebind.
        SwitchRowBinding alertItem = (SwitchRowBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1 : {
        SwitchRowBinding alertItemOne = (SwitchRowBinding) object;
        return onAlertItemOneChanged(fieldId);
      }
      case 2 : {
        SwitchRowBinding alertItemTwo = (SwitchRowBinding) object;
        return onAlertItemTwoChanged(fieldId);
      }
    }
    return false;
  }
  /**
   * For local field 1, field id 0 sets bit 0x2. Other ids return false.
   */
  public final boolean onAlertItemOneChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * For local field 2, field id 0 sets bit 0x4. Other ids return false.
   */
  public final boolean onAlertItemTwoChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // The flags are cleared without being read, because this binding has no views of its own
        // to update.
        mDirtyFlags = 0L;
    }
        // Runs each nested row's pending pass right away, so the rows update in the same pass as
        // the parent.
        executeBindingsOn(firstAlertItem);
        executeBindingsOn(thirdAlertItem);
        executeBindingsOn(secondAlertItem);
  }
}
