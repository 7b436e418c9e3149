/*
 * Declares the abstract binding for a card-transfer details form: five text inputs with four input
 * layouts, a save checkbox, a continue button and an error text. It also holds three constraint
 * layouts inside a scroll view and two included header bindings. Subclasses pass every view to the
 * constructor, which stores each one in a final field. The view model and fragment come in through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment;

import app.transfer.viewmodel.CardTransferViewModel;

public abstract class TransferCardDetailsBinding extends ViewDataBinding {

    public static final int NO_DIRTY = 0;

    @NonNull public final CheckBox saveCheckBox;
    /**
     * Several fields share one declaration, so their order here does not match the constructor's
     * parameter order.
     */
    @NonNull public final ConstraintLayout formLayout, cardLayout, addressLayout;
    @NonNull public final MaterialButton continueButton;
    @NonNull public final TextInputEditText
            cardNumberInput,
            expiryInput,
            cvvInput,
            nameInput,
            postalInput;

    @NonNull public final ScrollView scrollView;

    /**
     * Two included bindings of the same type, each stored in its own field.
     */
    @NonNull public final RecipientAccountBinding3 cardHeaderInclude, addressHeaderInclude;

    @NonNull public final TextView errorText;
    @NonNull public final TextInputLayout cardNumberLayout, expiryLayout, cvvLayout, nameLayout;

    @Bindable public CardTransferViewModel viewModel;
    @Bindable public TransferCardDetailsFragment fragment;

    /**
     * Parameters interleave layouts and inputs (formLayout, continueButton, cardLayout and so on).
     * The five TextInputEditText and four TextInputLayout arguments each share a type, so a swap
     * compiles but wires the wrong view.
     */
    public TransferCardDetailsBinding(
            Object component,
            View root,
            CheckBox saveCheckBox,
            ConstraintLayout formLayout,
            MaterialButton continueButton,
            ConstraintLayout cardLayout,
            TextInputEditText cardNumberInput,
            TextInputEditText expiryInput,
            TextInputEditText cvvInput,
            TextInputEditText nameInput,
            TextInputEditText postalInput,
            ScrollView scrollView,
            RecipientAccountBinding3 cardHeaderInclude,
            ConstraintLayout addressLayout,
            RecipientAccountBinding3 addressHeaderInclude,
            TextView errorText,
            TextInputLayout cardNumberLayout,
            TextInputLayout expiryLayout,
            TextInputLayout cvvLayout,
            TextInputLayout nameLayout
    ) {
        // Six observable local fields are reserved for subclasses to track.
        super(component, root, 6);
        this.saveCheckBox = saveCheckBox;
        this.formLayout = formLayout;
        this.continueButton = continueButton;
        this.cardLayout = cardLayout;
        this.cardNumberInput = cardNumberInput;
        this.expiryInput = expiryInput;
        this.cvvInput = cvvInput;
        this.nameInput = nameInput;
        this.postalInput = postalInput;

        this.scrollView = scrollView;

        this.cardHeaderInclude = cardHeaderInclude;
        this.addressLayout = addressLayout;
        this.addressHeaderInclude = addressHeaderInclude;

        this.errorText = errorText;
        this.cardNumberLayout = cardNumberLayout;
        this.expiryLayout = expiryLayout;
        this.cvvLayout = cvvLayout;
        this.nameLayout = nameLayout;
    }

    /**
     * Subclasses implement these to take the bindable view model and fragment; null is allowed.
     */
    public abstract void setViewModel(@Nullable CardTransferViewModel viewModel);
    public abstract void setFragment(@Nullable TransferCardDetailsFragment fragment);

}
