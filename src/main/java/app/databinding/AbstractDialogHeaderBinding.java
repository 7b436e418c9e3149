/*
 * Base for a generated data binding class: the constructor passes the root view to ViewDataBinding
 * and keeps the five child views as fields. The item is read through getHeaderItem and set through
 * setHeaderItem, which each subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import payment.info.PayDetailInfo;

/**
 * Base binding for one pay period detail row (on_demand_pay_detail_view): a title and value, a
 * subtitle, an info icon and a divider.
 */
public abstract class AbstractDialogHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    @Bindable
    protected PayDetailInfo headerItem;

    protected AbstractDialogHeaderBinding(Object bindingComponent, View root, ImageView closeImage,
            TextView subtitleText, TextView titleText, TextView valueText, View divider) {
        // The third argument is the count of local fields the binding observes; it is 0 here, so
        // this base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.closeImage = closeImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Nullable
    public PayDetailInfo getHeaderItem() {
        // Returns the item the subclass last stored, or null before any is set.
        return headerItem;
    }

    public abstract void setHeaderItem(@Nullable PayDetailInfo headerItem);
}
