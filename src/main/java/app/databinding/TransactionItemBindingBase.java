/*
 * Wraps one disbursement row. The constructor stores the icon and four text views it is given, and
 * the bindable transaction field carries the TransactionData those views show. The data is written
 * through the abstract setTransaction, read back through getTransaction, and inflate builds the
 * whole binding from the row layout.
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
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData;

/**
 * Views and the transaction variable of one disbursement row (disbursement_transactions_item).
 */
public abstract class TransactionItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView accountNumberText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView paymentTypeText;
    @NonNull
    public final TextView statusText;

    @Bindable
    protected TransactionData transaction;

    protected TransactionItemBindingBase(Object bindingComponent, View root, ImageView cardIcon,
            TextView accountNumberText, TextView amountText, TextView paymentTypeText, TextView statusText) {
        // No observable slots are reserved, so this binding registers no observers of its own.
        super(bindingComponent, root, 0);
        this.cardIcon = cardIcon;
        this.accountNumberText = accountNumberText;
        this.amountText = amountText;
        this.paymentTypeText = paymentTypeText;
        this.statusText = statusText;
    }

    public abstract void setTransaction(@Nullable TransactionData transaction);

    @Nullable
    public TransactionData getTransaction() {
        // Returns the field as it is, which is null if nothing has been assigned.
        return transaction;
    }

    @NonNull
    public static TransactionItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the layout's generated binding must extend this
        // class. attachToRoot is passed through unchanged.
        return DataBindingUtil.inflate(inflater, R.layout.disbursement_transactions_item, root, attachToRoot);
    }
}
