/*
 * Abstract data-binding holder for a layout with a title TextView and a value TextView. It exposes
 * a bindable ClaimCodeDetails that a concrete subclass sets through setInfo and that getInfo reads
 * back, null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import stringpair.ClaimCodeDetails;

public abstract class AccountBinding extends ViewDataBinding {

    @Bindable
    public ClaimCodeDetails info;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    public AccountBinding(Object _bindingComponent, View _root, TextView titleView, TextView valueView) {
        // Zero tells ViewDataBinding that no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setInfo(@Nullable ClaimCodeDetails info);

    @Nullable
    public ClaimCodeDetails getInfo() {
        return info;
    }

}
