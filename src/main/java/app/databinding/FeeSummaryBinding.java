/*
 * Holds the views of one account type fee summary: a wage section and a tip section, each with
 * label and value texts and a compact view, plus the account type text. The only bindable variable
 * is an AccountType. setSummary is left abstract, and getSummary returns the protected field, so
 * it stays null unless an implementation stores the value there. No observable fields are tracked,
 * so the views change only when setSummary runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountType;

/**
 * Binding of one account type row with its wage and tip fee tables. Each fee row has a label and a
 * value text; the compact views hold the totals.
 */
public abstract class FeeSummaryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout tipsFeeSection;

    @NonNull
    public final ConstraintLayout wagesCompactView;

    @NonNull
    public final ConstraintLayout tipsCompactView;

    @NonNull
    public final TextView wageDisbursementFeeLabel;

    @NonNull
    public final TextView disbursementFeeText;

    @NonNull
    public final TextView onDemandWagesDisbursementFeeLabel;

    @NonNull
    public final TextView tipFeeText;

    @NonNull
    public final TextView onDemandTipsDisbursementFeeLabel;

    @NonNull
    public final TextView onDemandDisbursementTipFeeText;

    @NonNull
    public final TextView onDemandFeeLabel;

    @NonNull
    public final TextView onDemandFeeText;

    @NonNull
    public final TextView onDemandTipsFeeLabel;

    @NonNull
    public final TextView onDemandTipFeeText;

    @NonNull
    public final TextView accountTypeText;

    @NonNull
    public final TextView tipFeeLabel;

    @NonNull
    public final TextView disbursementTipFeeText;

    @NonNull
    public final TextView onDemandTipFeeTotalText;

    @NonNull
    public final TextView onDemandFeeTotalText;

    @NonNull
    public final ConstraintLayout wagesFeeSection;

    /**
     * Protected so implementations of setSummary can write to it. It is null until one does.
     */
    @Bindable
    protected AccountType summary;

    /**
     * The arguments follow the order of the views, not the order in which the fields are declared;
     * wagesFeeSection comes last. Each argument is assigned to the field of the same name.
     */
    protected FeeSummaryBinding(Object bindingComponent, View root, ConstraintLayout tipsFeeSection,
            ConstraintLayout wagesCompactView, ConstraintLayout tipsCompactView, TextView wageDisbursementFeeLabel,
            TextView disbursementFeeText, TextView onDemandWagesDisbursementFeeLabel, TextView tipFeeText,
            TextView onDemandTipsDisbursementFeeLabel, TextView onDemandDisbursementTipFeeText,
            TextView onDemandFeeLabel, TextView onDemandFeeText, TextView onDemandTipsFeeLabel,
            TextView onDemandTipFeeText, TextView accountTypeText, TextView tipFeeLabel,
            TextView disbursementTipFeeText, TextView onDemandTipFeeTotalText, TextView onDemandFeeTotalText,
            ConstraintLayout wagesFeeSection) {
        // Zero observable fields: the AccountType is a plain variable, so a change inside it does
        // not refresh the views until setSummary is called again.
        super(bindingComponent, root, 0);
        this.tipsFeeSection = tipsFeeSection;
        this.wagesCompactView = wagesCompactView;
        this.tipsCompactView = tipsCompactView;
        this.wageDisbursementFeeLabel = wageDisbursementFeeLabel;
        this.disbursementFeeText = disbursementFeeText;
        this.onDemandWagesDisbursementFeeLabel = onDemandWagesDisbursementFeeLabel;
        this.tipFeeText = tipFeeText;
        this.onDemandTipsDisbursementFeeLabel = onDemandTipsDisbursementFeeLabel;
        this.onDemandDisbursementTipFeeText = onDemandDisbursementTipFeeText;
        this.onDemandFeeLabel = onDemandFeeLabel;
        this.onDemandFeeText = onDemandFeeText;
        this.onDemandTipsFeeLabel = onDemandTipsFeeLabel;
        this.onDemandTipFeeText = onDemandTipFeeText;
        this.accountTypeText = accountTypeText;
        this.tipFeeLabel = tipFeeLabel;
        this.disbursementTipFeeText = disbursementTipFeeText;
        this.onDemandTipFeeTotalText = onDemandTipFeeTotalText;
        this.onDemandFeeTotalText = onDemandFeeTotalText;
        this.wagesFeeSection = wagesFeeSection;
    }

    /**
     * Abstract with no default here. The implementation decides which views it updates and whether
     * it stores the value for getSummary.
     */
    public abstract void setSummary(@Nullable AccountType summary);

    @Nullable
    public AccountType getSummary() {
        // Returns null before any value is stored, or after setSummary(null) if the implementation
        // stores it.
        return summary;
    }
}
