/*
 * Shows the device name of a push-notification address in a label and passes a remove-icon
 * reference to the superclass. setAddress stores the address, sets bit 0x1 and schedules a rebind,
 * while invalidateAll sets 0x2. executeBindings reads the device name only when either bit is set
 * and the address is non-null, then writes it to the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress;

public final class PushAddressBinding extends PushNotificationBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the remove icon is found by id, at slot 2; the label is reached at slot 1 through
        // its binding tag.
        sViewsWithIds.put(R.id.img_remove, 2);
    }

    public PushAddressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 3 covers the root, the label and the remove icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PushAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[2]), ((TextView) bindings[1]));
        // invalidateAll below replaces this value.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set the given address
     * @param value address to bind
     */
    @Override
    public void setAddress(@Nullable PushNotificationAddress value) {
        this.mAddress = value;
        // Setting the bit under the lock keeps it from being lost while executeBindings resets the
        // flags.
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String address_deviceName = null;
        PushNotificationAddress address = this.mAddress;

        // With no address the name stays null. For example, flags 0x1 with a null address still
        // pass null to the label, so an earlier device name is not kept.
        if ((dirtyFlags & 0x3L) != 0 && address != null) {
            address_deviceName = address.getDeviceName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, address_deviceName);
        }
    }

    /**
     * Check if we got a pending binding
     * @return {@code true} if we got a pending operation
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 197 is accepted; any other id returns false and changes nothing.
        if (197 == variableId) {
            setAddress((PushNotificationAddress) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
