/*
 * Binds a notification row made of a ConstraintLayout, a label TextView and a SwitchCompat,
 * handing the three views to the superclass. It has no variables or observable fields, so
 * executeBindings only clears the pending bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class SwitchNotificationBinding extends SwitchRowBinding {
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public SwitchNotificationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 3 slots: the root container at 0, txt_alert_type at 1 and switch_notification at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SwitchNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: 2 is the switch and 1 is the label.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (SwitchCompat) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rowContainer.setTag((Object) null);
        this.setRootTag(root);
        // Sets bit 1, the only dirty bit used here, and queues the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, without reading the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_alert_type, 1);
        sViewsWithIds.put(R.id.switch_notification, 2);
    }
}
