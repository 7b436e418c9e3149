/*
 * Abstract binding for a row with an icon and a label, carrying a bindable PushNotificationAddress
 * that the concrete subclass receives through setAddress.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress;

public abstract class PushNotificationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @Bindable
    public PushNotificationAddress mAddress;

    /**
     * The views arrive icon first, then label.
     */
    public PushNotificationBinding(Object _bindingComponent, View _root, ImageView iconView, TextView labelView) {
        // Zero: no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setAddress(@Nullable PushNotificationAddress address);

}
