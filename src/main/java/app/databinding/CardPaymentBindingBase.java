/*
 * Holds the views of one payout preference row and the CardInfo shown in it. inflate builds the
 * row from recycler_view_payment_pref through DataBindingUtil. The subclass implements
 * setCardInfo, and getCardInfo returns whatever the cardInfo field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import app.payment.CardInfo;

/**
 * Views and the cardInfo variable of the payout preference row (recycler_view_payment_pref).
 */
public abstract class CardPaymentBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardTypeText;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final TextView cardNumberInput;

    /**
     * Starts null, because the constructor never assigns it.
     */
    @Bindable
    protected CardInfo cardInfo;

    protected CardPaymentBindingBase(Object bindingComponent, View root, ImageView checkIcon,
            ImageView cardIcon, TextView cardTypeText, TextView cardNameText, TextView cardNumberInput) {
        // The zero means this binding has no observable-field slots.
        super(bindingComponent, root, 0);
        this.checkIcon = checkIcon;
        this.cardIcon = cardIcon;
        this.cardTypeText = cardTypeText;
        this.cardNameText = cardNameText;
        this.cardNumberInput = cardNumberInput;
    }

    public abstract void setCardInfo(@Nullable CardInfo cardInfo);

    @Nullable
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @NonNull
    public static CardPaymentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil creates the concrete binding for this layout; root and attachToRoot pass
        // unchanged to the inflater.
        return DataBindingUtil.inflate(inflater, R.layout.recycler_view_payment_pref, root, attachToRoot);
    }
}
