/*
 * Declares the abstract binding for a single alert row: an icon, a container and three text views,
 * plus a bindable AlertItem that concrete subclasses receive through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.events.AlertItem;

public abstract class AlertWithThresholdBinding extends ViewDataBinding {
    @Bindable
    public AlertItem mItem;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;

    public AlertWithThresholdBinding(Object _bindingComponent, View _root, ImageView icon, RelativeLayout container, TextView titleText, TextView subtitleText, TextView amountText) {
        // Passing 0 as the local field count means this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    /**
     * Subclasses implement this to take the row's item; null is allowed.
     */
    public abstract void setItem(@Nullable AlertItem alertItem);
}
