/*
 * Declares the view references and bindable variables for a bank-details form. The form has name,
 * bank, account-number, routing, SWIFT, IBAN, branch and address inputs with their layouts, plus
 * an acceptance checkbox, a save button and an included toolbar binding. A concrete subclass
 * supplies setAccountState, setFragment and the binding logic; this class only assigns the views
 * passed to its constructor. The ViewDataBinding base receives 8 as the number of observable
 * fields a subclass may track.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.transfer.viewmodel.BankTransferFormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment;

public abstract class TransferBankDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final AutoCompleteTextView bankDropdown;

    @NonNull
    public final TextInputEditText accountNumberInput;

    @NonNull
    public final TextInputEditText routingInput;

    @NonNull
    public final TextInputEditText swiftInput;

    @NonNull
    public final TextInputEditText ibanInput;

    @NonNull
    public final TextInputEditText branchInput;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final ScrollView contentScroll;

    /**
     * Binding of an included layout; the views inside the include are reached through this object
     * rather than directly.
     */
    @NonNull
    public final RecipientAccountBinding3 toolbarInclude;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputLayout accountNumberLayout;

    @NonNull
    public final TextInputLayout routingLayout;

    @NonNull
    public final TextInputLayout swiftLayout;

    @NonNull
    public final TextInputLayout ibanLayout;

    @NonNull
    public final TextInputLayout branchLayout;

    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final CheckBox acceptCheckBox;

    @NonNull
    public final MaterialButton saveButton;

    @Bindable
    public BankTransferFormViewModel accountState;

    /**
     * It is written through the abstract setFragment, whose name differs from this field's.
     */
    @Bindable
    public TransferBankDetailsFragment bankDetailsFragment;

    /**
     * Parameters are positional and in a different order from the fields: the checkbox, root
     * layout and save button come first, then the inputs, scroll view, include, error text and
     * layouts. Swapping two views of the same type still compiles but binds the wrong view.
     */
    public TransferBankDetailsBinding(Object bindingComponent, View root, CheckBox checkBox,
                                         ConstraintLayout layout, MaterialButton saveButton,
                                         TextInputEditText nameInput, AutoCompleteTextView dropdown,
                                         TextInputEditText accountNumberInput, TextInputEditText routingInput,
                                         TextInputEditText swiftInput, TextInputEditText ibanInput,
                                         TextInputEditText branchInput, TextInputEditText addressInput,
                                         ScrollView contentScroll, RecipientAccountBinding3 include,
                                         TextView errorText, TextInputLayout nameLayout,
                                         TextInputLayout accountNumberLayout, TextInputLayout routingLayout,
                                         TextInputLayout swiftLayout, TextInputLayout ibanLayout,
                                         TextInputLayout branchLayout, TextInputLayout addressLayout) {
        // 8 is the local observable field count handed to ViewDataBinding.
        super(bindingComponent, root, 8);
        // The assignments make no null checks; @NonNull only documents that callers pass real
        // views.
        acceptCheckBox = checkBox;
        rootLayout = layout;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        bankDropdown = dropdown;
        this.accountNumberInput = accountNumberInput;
        this.routingInput = routingInput;
        this.swiftInput = swiftInput;
        this.ibanInput = ibanInput;
        this.branchInput = branchInput;
        this.addressInput = addressInput;
        this.contentScroll = contentScroll;
        toolbarInclude = include;
        this.errorText = errorText;
        this.nameLayout = nameLayout;
        this.accountNumberLayout = accountNumberLayout;
        this.routingLayout = routingLayout;
        this.swiftLayout = swiftLayout;
        this.ibanLayout = ibanLayout;
        this.branchLayout = branchLayout;
        this.addressLayout = addressLayout;
    }

    public abstract void setAccountState(@Nullable BankTransferFormViewModel accountState);

    public abstract void setFragment(@Nullable TransferBankDetailsFragment bankDetailsFragment);

}
