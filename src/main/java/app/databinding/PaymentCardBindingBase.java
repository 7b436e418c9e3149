/*
 * Holds the views of a payout card row and two bindable variables, a PayoutCard and a
 * PayoutCardListener, for a subclass that implements setModel and setListener. The getters return
 * the protected fields as stored and never change them. The view fields are declared @Nullable, so
 * callers check them before use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payout.adapter.PayoutCardListener;
import app.payout.model.PayoutCard;

/**
 * Views and variables of one payout card row (preferred_payment_type): a default layout for a card
 * without payment info and a detail layout with the payment icon and texts.
 */
public abstract class PaymentCardBindingBase extends ViewDataBinding {
    @Nullable
    public final ConstraintLayout defaultLayout;
    @Nullable
    public final ConstraintLayout detailLayout;
    @Nullable
    public final ImageView paymentIcon;
    @Nullable
    public final TextView txtBankInfo;
    @Nullable
    public final TextView txtBankName;
    @Nullable
    public final TextView txtDisburButton;

    @Bindable
    protected PayoutCard mModel;

    @Bindable
    protected PayoutCardListener mListener;

    protected PaymentCardBindingBase(Object bindingComponent, View root, ConstraintLayout defaultLayout,
            ConstraintLayout detailLayout, ImageView paymentIcon, TextView txtBankInfo, TextView txtBankName,
            TextView txtDisburButton) {
        // Zero local field observer slots, so nothing inside the model or listener is observed by
        // this base.
        super(bindingComponent, root, 0);
        this.defaultLayout = defaultLayout;
        this.detailLayout = detailLayout;
        this.paymentIcon = paymentIcon;
        this.txtBankInfo = txtBankInfo;
        this.txtBankName = txtBankName;
        this.txtDisburButton = txtDisburButton;
    }

    public abstract void setModel(@Nullable PayoutCard model);

    public abstract void setListener(@Nullable PayoutCardListener listener);

    @Nullable
    public PayoutCard getModel() {
        // Null until a model has been stored in mModel.
        return mModel;
    }

    @Nullable
    public PayoutCardListener getListener() {
        // Null until a listener has been stored in mListener.
        return mListener;
    }
}
