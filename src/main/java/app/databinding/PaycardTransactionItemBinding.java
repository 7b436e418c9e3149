package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.model.TransactionDetails;

/**
 * Base for one row of a transaction list (layout paycard_transaction_item): type, date, amount,
 * running balance and merchant of one transaction.
 */
public abstract class PaycardTransactionItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout transactionContainer;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView merchantView;
    /** The merchant line under the type, under the name the savings list uses. */
    @NonNull
    public final TextView secondaryView;

    @Bindable
    public TransactionDetails details;

    public PaycardTransactionItemBinding(Object bindingComponent, View root, ConstraintLayout transactionContainer,
            TextView typeText, TextView dateText, TextView amountText, TextView balanceText, TextView merchantView) {
        super(bindingComponent, root, 0);
        this.transactionContainer = transactionContainer;
        this.typeText = typeText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.merchantView = merchantView;
        this.secondaryView = merchantView;
    }

    public abstract void setTransactionDetails(@Nullable TransactionDetails details);
}
