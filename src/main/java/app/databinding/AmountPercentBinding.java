/*
 * Abstract binding for a row that pairs an amount-or-percent input with an on/off switch, a value
 * label and a divider. It exposes one bindable variable of type CardToSavings, which the concrete
 * subclass pushes into the layout through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.component.AmountPercentLayout;
import app.autotransfer2.CardToSavings;

public abstract class AmountPercentBinding extends ViewDataBinding {
    @NonNull
    public final AmountPercentLayout percentLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final View divider;

    @Bindable
    public CardToSavings viewModel;

    public AmountPercentBinding(Object _bindingComponent, View _root, AmountPercentLayout percentLayout,
                                   ConstraintLayout contentLayout, SwitchCompat enableSwitch,
                                   TextView valueText, View divider) {
        // Zero observable-field slots, so changes inside the CardToSavings object are not observed
        // by this binding; only calls to setViewModel reach the layout.
        super(_bindingComponent, _root, 0);
        this.percentLayout = percentLayout;
        this.contentLayout = contentLayout;
        this.enableSwitch = enableSwitch;
        this.valueText = valueText;
        this.divider = divider;
    }

    /**
     * Null is accepted.
     */
    public abstract void setViewModel(@Nullable CardToSavings viewModel);
}
