/*
 * Holds the views of one recent-transaction row and inflates recent_transactions_item with
 * DataBindingUtil to get the concrete subclass. The two bindable variables are protected, so code
 * outside this package and its subclasses sets them through setActions and setTransaction, which
 * subclasses implement. The getters return them unchanged.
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

import app.history.list.ItemClickHandler;
import app.history.model.RecipientTransaction;

/**
 * Base binding for one recent-transaction row: the company image, the four texts and the row's
 * click handler and transaction.
 */
public abstract class RecentTransactionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView companyImage;
    @NonNull
    public final TextView accountNumberText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView paymentTypeText;
    @NonNull
    public final TextView statusText;

    @Bindable
    protected ItemClickHandler actions;

    @Bindable
    protected RecipientTransaction transaction;

    protected RecentTransactionBinding(Object bindingComponent, View root, ImageView companyImage,
            TextView accountNumberText, TextView amountText, TextView paymentTypeText, TextView statusText) {
        // Zero local field observer slots, so neither variable is observed for changes inside it.
        super(bindingComponent, root, 0);
        this.companyImage = companyImage;
        this.accountNumberText = accountNumberText;
        this.amountText = amountText;
        this.paymentTypeText = paymentTypeText;
        this.statusText = statusText;
    }

    public abstract void setActions(@Nullable ItemClickHandler actions);

    public abstract void setTransaction(@Nullable RecipientTransaction transaction);

    @Nullable
    public ItemClickHandler getActions() {
        // Null until a handler has been stored.
        return actions;
    }

    @Nullable
    public RecipientTransaction getTransaction() {
        // Null until a transaction has been stored.
        return transaction;
    }

    @NonNull
    public static RecentTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is assigned to this return type, so a layout bound to another binding
        // class fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.recent_transactions_item, root, attachToRoot);
    }
}
