/*
 * Holds typed references to the views of the recurring payment layout and a bindable view model
 * for a concrete subclass that supplies setViewModel, setFragment and the binding logic. inflate
 * asks DataBindingUtil to build the layout, which returns that subclass, and the subclass's
 * constructor hands each located view to this constructor. The constructor stores each view in a
 * final field once, and the view model sits in a protected field that getViewModel reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import app.billpay.viewmodel.BillPayRecurringViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views and the view model variable of the recurring payment screen (recurring_payment_fragment).
 */
public abstract class RecurringPaymentFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so callers can keep these
     * references for the binding's whole life without checking for a later swap.
     */
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final TextInputEditText referenceInput;
    @NonNull
    public final TextInputEditText notesInput;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextInputLayout txtInputAmount;
    @NonNull
    public final TextInputLayout txtInputFirstPaymentDate;
    @NonNull
    public final TextInputLayout txtInputLastPaymentDate;
    @NonNull
    public final TextInputLayout txtInputPaymentFrequent;
    @NonNull
    public final TextView setupInfoText;
    @NonNull
    public final TextView nextPaymentText;
    @NonNull
    public final TextView payeeDetailText;
    @NonNull
    public final TextView payeeAddressText;
    @NonNull
    public final AutoCompleteTextView startDateInput;

    /**
     * Protected so the subclass's setViewModel can store it; getViewModel only returns what was
     * last stored, which is null before any setViewModel call.
     */
    @Bindable
    protected BillPayRecurringViewModel viewModel;

    protected RecurringPaymentFragmentBinding(Object bindingComponent, View root, MaterialButton actionButton,
            TextInputEditText amountInput, TextInputEditText referenceInput, TextInputEditText notesInput,
            ScrollView scrollView, TextInputLayout txtInputAmount, TextInputLayout txtInputFirstPaymentDate,
            TextInputLayout txtInputLastPaymentDate, TextInputLayout txtInputPaymentFrequent,
            TextView setupInfoText, TextView nextPaymentText, TextView payeeDetailText,
            TextView payeeAddressText, AutoCompleteTextView startDateInput) {
        // 6 is the number of observable local field slots the base class sets up; any local field
        // id the subclass registers must stay below it.
        super(bindingComponent, root, 6);
        this.actionButton = actionButton;
        this.amountInput = amountInput;
        this.referenceInput = referenceInput;
        this.notesInput = notesInput;
        this.scrollView = scrollView;
        this.txtInputAmount = txtInputAmount;
        this.txtInputFirstPaymentDate = txtInputFirstPaymentDate;
        this.txtInputLastPaymentDate = txtInputLastPaymentDate;
        this.txtInputPaymentFrequent = txtInputPaymentFrequent;
        this.setupInfoText = setupInfoText;
        this.nextPaymentText = nextPaymentText;
        this.payeeDetailText = payeeDetailText;
        this.payeeAddressText = payeeAddressText;
        this.startDateInput = startDateInput;
    }

    /**
     * Left to the subclass, which stores the value and marks its bindings dirty; null is accepted.
     */
    public abstract void setViewModel(@Nullable BillPayRecurringViewModel viewModel);

    @Nullable
    public BillPayRecurringViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setFragment();

    @NonNull
    public static RecurringPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.recurring_payment_fragment, root, attachToRoot);
    }
}
