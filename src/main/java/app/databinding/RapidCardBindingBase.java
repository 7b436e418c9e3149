/*
 * Holds the views of a card row with balance, last-month fee, year-to-date fee and number texts,
 * two logo images, a loading view and an included CardLayoutBinding, plus the bindable CardDetail
 * in cardInput. A subclass implements setCardInput. This base only stores the constructor's
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carddetail.CardDetail;

/**
 * Binding for one card row with fees (rapid_card_design).
 */
public abstract class RapidCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardBackground;
    /**
     * Binding of the included card layout rather than a view; that layout's own views are reached
     * through it.
     */
    @NonNull
    public final CardLayoutBinding isolvedCardLayout;
    @NonNull
    public final RelativeLayout loadingView;
    @NonNull
    public final ImageView mastercardLogo;
    @NonNull
    public final ConstraintLayout rapidCardView;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView lastMonthFeeText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView yearToDateFeeText;
    @NonNull
    public final ImageView visaLogo;

    /**
     * Public field: assigning it directly does not call requestRebind, so the texts stay as they
     * are until a rebind is scheduled some other way.
     */
    @Bindable
    public CardDetail cardInput;

    public RapidCardBindingBase(Object _bindingComponent, View _root, ConstraintLayout cardBackground,
            CardLayoutBinding isolvedCardLayout, RelativeLayout loadingView, ImageView mastercardLogo,
            ConstraintLayout rapidCardView, TextView balanceText, TextView lastMonthFeeText,
            TextView numberText, TextView yearToDateFeeText, ImageView visaLogo) {
        // Local field 0 is the included card layout.
        super(_bindingComponent, _root, 1);
        this.cardBackground = cardBackground;
        this.isolvedCardLayout = isolvedCardLayout;
        this.loadingView = loadingView;
        this.mastercardLogo = mastercardLogo;
        this.rapidCardView = rapidCardView;
        this.balanceText = balanceText;
        this.lastMonthFeeText = lastMonthFeeText;
        this.numberText = numberText;
        this.yearToDateFeeText = yearToDateFeeText;
        this.visaLogo = visaLogo;
    }

    /**
     * Declared abstract, so the subclass decides how a null CardDetail is shown.
     */
    public abstract void setCardInput(@Nullable CardDetail cardInput);
}
