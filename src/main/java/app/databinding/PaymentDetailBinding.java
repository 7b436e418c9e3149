/*
 * Abstract binding for a label and value row, carrying a bindable TransactionInfo that the
 * concrete subclass receives through setAccount.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.model.TransactionInfo;

public abstract class PaymentDetailBinding extends ViewDataBinding {

    @Bindable
    public TransactionInfo mAccount;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;

    /**
     * The views arrive label first, then value.
     */
    public PaymentDetailBinding(Object _bindingComponent, View _root, TextView labelView, TextView valueView) {
        // Zero: this layout tracks no local observable fields.
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setAccount(@Nullable TransactionInfo account);

}
