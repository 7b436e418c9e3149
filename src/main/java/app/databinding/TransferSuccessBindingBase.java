/*
 * Holds the views of the transfer confirmation screen and one bindable variable, the
 * TransferConfirmationFragment, which a concrete subclass receives through setFragment. No getter
 * is offered, so only subclasses read fragment. Each concrete subclass must also supply onRebind.
 * The constructor just stores the ten views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.transfer.TransferConfirmationFragment;

/**
 * Base of the transfer confirmation binding (layout transfer_confirmation_fragment): the from/to,
 * amount, fee, total and confirmation-number rows and the done button.
 */
public abstract class TransferSuccessBindingBase extends ViewDataBinding {
    /**
     * Typed as a ConstraintLayout rather than a TextView like the value fields, so it can only be
     * handled as a container.
     */
    @NonNull
    public final ConstraintLayout amountEnteredLabel;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final TextView amountTransferredLabel;
    @NonNull
    public final TextView amountTransferredValue;
    @NonNull
    public final TextView confirmationLabel;
    @NonNull
    public final TextView confirmationValue;
    @NonNull
    public final TextView sessionAmountValue;
    @NonNull
    public final TextView amountEnteredValue;
    @NonNull
    public final TextView customerNameValue;
    @NonNull
    public final TextView totalTransactionValue;

    /**
     * Protected with no getter, so outside code can set the fragment only through setFragment and
     * cannot read it back.
     */
    @Bindable
    protected TransferConfirmationFragment fragment;

    protected TransferSuccessBindingBase(Object _bindingComponent, View _root,
            ConstraintLayout amountEnteredLabel, ImageView doneButton, TextView amountTransferredLabel,
            TextView amountTransferredValue, TextView confirmationLabel, TextView confirmationValue,
            TextView sessionAmountValue, TextView amountEnteredValue, TextView customerNameValue,
            TextView totalTransactionValue) {
        // No observable slots are reserved, because the fragment is a plain variable and not an
        // observed field.
        super(_bindingComponent, _root, 0);
        this.amountEnteredLabel = amountEnteredLabel;
        this.doneButton = doneButton;
        this.amountTransferredLabel = amountTransferredLabel;
        this.amountTransferredValue = amountTransferredValue;
        this.confirmationLabel = confirmationLabel;
        this.confirmationValue = confirmationValue;
        this.sessionAmountValue = sessionAmountValue;
        this.amountEnteredValue = amountEnteredValue;
        this.customerNameValue = customerNameValue;
        this.totalTransactionValue = totalTransactionValue;
    }

    public abstract void onRebind();

    public abstract void setFragment(@Nullable TransferConfirmationFragment fragment);
}
