/*
 * Declares the abstract binding for a card-balance row: an icon, three text views and a bindable
 * CardBalance that subclasses set through setCardBalance.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.repository.gateway.pellator.CardBalance;

public abstract class CardBalanceBinding extends ViewDataBinding {

    @Bindable
    public CardBalance mCardBalance;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final TextView balanceValue;

    @NonNull
    public final TextView balanceNote;

    public CardBalanceBinding(Object _bindingComponent, View _root, ImageView icon, TextView balanceLabel, TextView balanceValue, TextView balanceNote) {
        // No observable local fields are tracked; the four views are stored as passed, in
        // parameter order.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.balanceLabel = balanceLabel;
        this.balanceValue = balanceValue;
        this.balanceNote = balanceNote;
    }

    /**
     * Takes the balance to show; null is accepted.
     */
    public abstract void setCardBalance(@Nullable CardBalance cardBalance);
}
