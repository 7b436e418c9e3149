/*
 * Holds the views of a card row with balance texts, two logo images, a loading view, an included
 * CardLayoutBinding and two groups, plus the bindable CardDetail. A subclass implements
 * setViewModel, which takes the CardDetail. This base only stores what the constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carddetail.CardDetail;

/**
 * Binding for one card row with balances (rapid_card_balance).
 */
public abstract class RapidCardBalanceBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardBackground;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * this one shows or hides that whole block together.
     */
    @NonNull
    public final Group groupEarnedCbr;
    /**
     * Same grouping rule as groupEarnedCbr, for the savings balance block.
     */
    @NonNull
    public final Group groupSavingsBalance;
    /**
     * Binding of the included card layout, not a view; its root is reached through getRoot.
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
    public final TextView balanceLabel;
    @NonNull
    public final TextView balanceValue;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final TextView earnedCbrText;
    @NonNull
    public final TextView savingsBalanceText;
    @NonNull
    public final ImageView visaLogo;

    /**
     * Public field: assigning it directly does not call requestRebind, so the views keep their old
     * values until something else schedules a rebind.
     */
    @Bindable
    public CardDetail cardDetail;

    public RapidCardBalanceBinding(Object _bindingComponent, View _root, ConstraintLayout cardBackground,
            Group groupEarnedCbr, Group groupSavingsBalance, CardLayoutBinding isolvedCardLayout,
            RelativeLayout loadingView, ImageView mastercardLogo, ConstraintLayout rapidCardView,
            TextView balanceLabel, TextView balanceValue, TextView cardNumberText, TextView earnedCbrText,
            TextView savingsBalanceText, ImageView visaLogo) {
        // Local field 0 is the included card layout.
        super(_bindingComponent, _root, 1);
        this.cardBackground = cardBackground;
        this.groupEarnedCbr = groupEarnedCbr;
        this.groupSavingsBalance = groupSavingsBalance;
        this.isolvedCardLayout = isolvedCardLayout;
        this.loadingView = loadingView;
        this.mastercardLogo = mastercardLogo;
        this.rapidCardView = rapidCardView;
        this.balanceLabel = balanceLabel;
        this.balanceValue = balanceValue;
        this.cardNumberText = cardNumberText;
        this.earnedCbrText = earnedCbrText;
        this.savingsBalanceText = savingsBalanceText;
        this.visaLogo = visaLogo;
    }

    public abstract void setViewModel(@Nullable CardDetail viewModel);
}
