/*
 * Holds the views of the included card layout, which shows the card, balance, savings, earned
 * figure and last month fee of one CardDetail. The constructor stores the nine view references it
 * receives. The bindable account field carries the CardDetail, and setAccount is left to the
 * subclass. The three Group fields let whole sets of these views be shown or hidden together.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carddetail.CardDetail;

/**
 * Binding for the included card layout (isolved_card_layout): card, savings and fee texts of one
 * CardDetail.
 */
public abstract class CardLayoutBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to each view
     * it references.
     */
    @NonNull
    public final Group groupEarnedCbr;
    @NonNull
    public final Group isolvedInfoView;
    @NonNull
    public final Group isolvedBalanceView;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView cardBalanceInput;
    @NonNull
    public final TextView cardNumberInput;
    @NonNull
    public final TextView earnedCbrInput;
    @NonNull
    public final TextView lastMonthFeeText;
    @NonNull
    public final TextView savingsBalanceInput;

    /**
     * Starts null, because the constructor does not set it.
     */
    @Bindable
    public CardDetail account;

    public CardLayoutBinding(Object _bindingComponent, View _root, Group groupEarnedCbr,
            Group isolvedInfoView, Group isolvedBalanceView, ConstraintLayout cardLayout,
            TextView cardBalanceInput, TextView cardNumberInput, TextView earnedCbrInput,
            TextView lastMonthFeeText, TextView savingsBalanceInput) {
        // The zero tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.groupEarnedCbr = groupEarnedCbr;
        this.isolvedInfoView = isolvedInfoView;
        this.isolvedBalanceView = isolvedBalanceView;
        this.cardLayout = cardLayout;
        this.cardBalanceInput = cardBalanceInput;
        this.cardNumberInput = cardNumberInput;
        this.earnedCbrInput = earnedCbrInput;
        this.lastMonthFeeText = lastMonthFeeText;
        this.savingsBalanceInput = savingsBalanceInput;
    }

    public abstract void setAccount(@Nullable CardDetail account);
}
