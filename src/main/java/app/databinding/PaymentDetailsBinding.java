/*
 * Holds the view references and two bindable variables, a fragment and a payment state, for the
 * bill pay payment details layout. It also inflates that layout through DataBindingUtil.
 * Subclasses implement the two setters; the constructor only stores the views it is handed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.billpay.viewmodel.PayeePaymentViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment;

/**
 * Binding for the bill pay payment details screen.
 */
public abstract class PaymentDetailsBinding extends ViewDataBinding {


    public static final int NO_ID = 0;
    /**
     * Each view field is final and is assigned once in the constructor from its argument, so a
     * binding's view references stay fixed for its lifetime.
     */
    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final TextInputLayout amountLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView feeLabel;

    @NonNull
    public final TextView totalLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final TextView errorLabel;

    @NonNull
    public final MaterialButton payButton;

    /**
     * Fragment bound to this layout.
     */
    @Bindable
    public PaymentDetailsFragment fragment;

    /**
     * Payment state bound to this layout.
     */
    @Bindable
    public PayeePaymentViewModel paymentState;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public PaymentDetailsBinding(Object _bindingComponent, View _root, MaterialButton payButton,
                                 TextInputEditText amountInput, TextInputEditText noteInput,
                                 ScrollView scrollContainer, TextView titleText, TextInputLayout amountLayout,
                                 TextView feeLabel, TextView totalLabel, TextView hintLabel, TextView errorLabel) {
        // The third argument is the number of local observable slots that ViewDataBinding reserves
        // for this layout's expressions. There are four here, so observer registrations use
        // indices 0 to 3.
        super(_bindingComponent, _root, 4);
        this.payButton = payButton;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.amountLayout = amountLayout;
        this.feeLabel = feeLabel;
        this.totalLabel = totalLabel;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
    }

    /**
     * Bind the payment state.
     *
     * @param paymentState payment state.
     */
    public abstract void setPaymentState(@Nullable PayeePaymentViewModel paymentState);

    /**
     * Bind the payment details fragment.
     *
     * @param fragment payment details fragment.
     */
    public abstract void setFragment(@Nullable PaymentDetailsFragment fragment);

  /**
   * Inflates payment_details_fragment and returns its binding. When attachToRoot is true, the new
   * view is added to root. When it is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.payment_details_fragment, root, attachToRoot);
  }
}
