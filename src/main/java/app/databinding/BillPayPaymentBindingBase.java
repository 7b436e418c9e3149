/*
 * Holds the views of one scheduled bill row and the payment shown in it. inflate builds the row
 * from scheduled_bills_view through DataBindingUtil, which creates the concrete binding. The
 * subclass implements setPayment, and getPayment reads the mPayment field back.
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
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment;

/**
 * Views and the payment variable of the scheduled bill row (scheduled_bills_view).
 */
public abstract class BillPayPaymentBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtMonthCode;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView txtStatus;

    @Bindable
    protected BillPayPayment mPayment;

    protected BillPayPaymentBindingBase(Object bindingComponent, View root, TextView headerText,
            TextView txtDate, TextView txtMonthCode, TextView subtitleText, TextView titleText,
            ImageView txtStatus) {
        // The zero is the count of observable fields tracked, so this binding registers none.
        super(bindingComponent, root, 0);
        this.headerText = headerText;
        this.txtDate = txtDate;
        this.txtMonthCode = txtMonthCode;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.txtStatus = txtStatus;
    }

    public abstract void setPayment(@Nullable BillPayPayment payment);

    @Nullable
    public BillPayPayment getPayment() {
        return mPayment;
    }

    @NonNull
    public static BillPayPaymentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass straight to the inflater; with a null root the row comes back
        // detached.
        return DataBindingUtil.inflate(inflater, R.layout.scheduled_bills_view, root, attachToRoot);
    }
}
