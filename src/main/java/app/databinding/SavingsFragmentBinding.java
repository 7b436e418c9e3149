/*
 * Keeps the views of the savings landing layout as final fields and holds the two bindable
 * variables. The setters for those variables are left abstract, so the subclass decides which
 * dirty bits each change sets. The subclass maps the inflated tree into slots and passes each view
 * to the constructor, which stores it once. After that, either setter may be called at any time,
 * with or without a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.savings.SavingsFragment;
import com.google.android.material.button.MaterialButton;

import savings.viewmodel.TransferViewModel;

/**
 * Base of the savings landing binding (layout savings_fragment): the pay card summary, balance
 * and fee texts, the status messages and the savings and bank-link buttons.
 */
public abstract class SavingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton savingsButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Group buttonLayout;
    @NonNull
    public final View noPayCardView;
    @NonNull
    public final ScrollView scrollView;
    /**
     * An included layout's binding rather than a view; the subclass forwards lifecycle owner,
     * invalidation and execution to it.
     */
    @NonNull
    public final RecipientAccountInfoBinding recipientAccountInfo;
    @NonNull
    public final TextView balanceTextView;
    @NonNull
    public final TextView textViewCardStatus;
    @NonNull
    public final TextView viewSavingsActivity;
    @NonNull
    public final TextView feeTextView;
    @NonNull
    public final TextView payButton;

    /**
     * Source of the balance and fee texts; when it is null the subclass sets null text on both
     * views.
     */
    @Bindable
    protected TransferViewModel viewModel;
    /**
     * Read by the subclass only when the savings or pay button is clicked, never while views are
     * bound.
     */
    @Bindable
    protected SavingsFragment sourceFragment;

    protected SavingsFragmentBinding(Object _bindingComponent, View _root, MaterialButton savingsButton,
            ConstraintLayout contentLayout, Group buttonLayout, View noPayCardView, ScrollView scrollView,
            RecipientAccountInfoBinding recipientAccountInfo, TextView balanceTextView,
            TextView textViewCardStatus, TextView viewSavingsActivity, TextView feeTextView,
            TextView payButton) {
        // Three observable fields: the included account info binding and the balance and fee texts.
        super(_bindingComponent, _root, 3);
        this.savingsButton = savingsButton;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.noPayCardView = noPayCardView;
        this.scrollView = scrollView;
        this.recipientAccountInfo = recipientAccountInfo;
        this.balanceTextView = balanceTextView;
        this.textViewCardStatus = textViewCardStatus;
        this.viewSavingsActivity = viewSavingsActivity;
        this.feeTextView = feeTextView;
        this.payButton = payButton;
    }

    /**
     * Both setters accept null and are reached from the subclass's setVariable by variable id.
     */
    public abstract void setSourceFragment(@Nullable SavingsFragment sourceFragment);

    public abstract void setViewModel(@Nullable TransferViewModel viewModel);
}
