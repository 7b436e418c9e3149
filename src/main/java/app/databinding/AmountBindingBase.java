/*
 * Abstract data-binding base for an on-demand info row. The generated subclass passes in the
 * value, subtitle, title and detail texts and the divider. The bindable amount field holds the
 * OnDemandInfo whose contents the subclass shows in them. setAmount is left abstract, and
 * getAmount returns the field as it is, or null before anything is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import payment.info.OnDemandInfo;

/**
 * Base binding for one on-demand info row (on_demand_detail_view): title, subtitle, value and
 * detail texts above a divider.
 */
public abstract class AmountBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View divider;

    @Bindable
    protected OnDemandInfo amount;

    protected AmountBindingBase(Object bindingComponent, View root, TextView valueText,
            TextView subtitleText, TextView titleText, TextView detailText, View divider) {
        // Zero local fields, so this binding registers no observable property of its own for
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    @Nullable
    public OnDemandInfo getAmount() {
        return amount;
    }

    public abstract void setAmount(@Nullable OnDemandInfo amount);
}
