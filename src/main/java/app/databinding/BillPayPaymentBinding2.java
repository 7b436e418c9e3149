/*
 * Holds four TextViews of a bill payment row plus a bindable BillPayPayment, which a subclass's
 * setPayment applies to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment;

public abstract class BillPayPaymentBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView statusText;

    @Bindable
    public BillPayPayment mPayment;

    public BillPayPaymentBinding2(Object _bindingComponent, View _root,
        TextView amountText, TextView dateText, TextView statusText, TextView referenceText) {
        // Passing 0 observable field slots means this binding registers no watch on any field of
        // the payment.
        super(_bindingComponent, _root, 0);
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.referenceText = referenceText;
    }

    public abstract void setPayment(@Nullable BillPayPayment payment);
}
