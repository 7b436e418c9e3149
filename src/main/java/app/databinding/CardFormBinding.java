/*
 * Exposes the views of the profile editing layout for code that reads and checks the form. These
 * are the email, password, name, phone and address inputs, their TextInputLayout wrappers, a state
 * dropdown, and title and error text. There is also one bindable ProfileEditViewModel. inflate has
 * DataBindingUtil build the concrete subclass from edit_profile_fragment, and every located view
 * is handed to the constructor. setViewModel then supplies the model. The bindable field is named
 * viewModel rather than mViewModel, and setFragment takes no argument.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile2.ProfileEditViewModel;
import com.belrarix.rapidpay.R;

public abstract class CardFormBinding extends ViewDataBinding {
    /**
     * Fixed at zero by the static block; nothing in this class reads it.
     */
    public static final int NONE;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputEditText stateInput;
    @NonNull
    public final TextInputEditText zipInput;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView errorText;
    /**
     * txtInputApt, txtInputConfirmEmail, txtInputDob and txtInputSsn have no TextInputEditText
     * field in this class either, so their inputs are reached through these layouts.
     */
    @NonNull
    public final TextInputLayout txtInputApt;
    @NonNull
    public final TextInputLayout txtInputCity;
    @NonNull
    public final TextInputLayout txtInputConfirmEmail;
    @NonNull
    public final TextInputLayout txtInputDob;
    @NonNull
    public final TextInputLayout txtInputEmail;
    @NonNull
    public final TextInputLayout txtInputPhoneNumber;
    @NonNull
    public final TextInputLayout txtInputSsn;
    @NonNull
    public final TextInputLayout txtInputState;
    @NonNull
    public final TextInputLayout txtInputStreetAddress;
    /**
     * txtInputZipcode has no matching TextInputEditText field here. Its input is reached through the
     * layout.
     */
    @NonNull
    public final TextInputLayout txtInputZipcode;
    @NonNull
    public final TextView titleText;
    /**
     * A second view for the state besides stateInput; both are exposed, so code that reads the
     * state must pick the one the layout actually shows.
     */
    @NonNull
    public final AutoCompleteTextView stateDropdown;
    @Bindable
    public ProfileEditViewModel viewModel;

    static {
        NONE = 0;
    }

    public CardFormBinding(Object _bindingComponent, View _root, MaterialButton submitButton,
            TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText firstNameInput,
            TextInputEditText lastNameInput, TextInputEditText phoneInput, TextInputEditText addressInput,
            TextInputEditText cityInput, TextInputEditText stateInput, TextInputEditText zipInput,
            ScrollView scrollContainer, TextView errorText, TextInputLayout txtInputApt,
            TextInputLayout txtInputCity, TextInputLayout txtInputConfirmEmail, TextInputLayout txtInputDob,
            TextInputLayout txtInputEmail, TextInputLayout txtInputPhoneNumber, TextInputLayout txtInputSsn,
            TextInputLayout txtInputState, TextInputLayout txtInputStreetAddress, TextInputLayout txtInputZipcode, TextView titleText,
            AutoCompleteTextView stateDropdown) {
        // The 12 is the number of local field slots the subclass may use to observe LiveData or
        // observable fields of the model.
        super(_bindingComponent, _root, 12);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.scrollContainer = scrollContainer;
        this.errorText = errorText;
        this.txtInputApt = txtInputApt;
        this.txtInputCity = txtInputCity;
        this.txtInputConfirmEmail = txtInputConfirmEmail;
        this.txtInputDob = txtInputDob;
        this.txtInputEmail = txtInputEmail;
        this.txtInputPhoneNumber = txtInputPhoneNumber;
        this.txtInputSsn = txtInputSsn;
        this.txtInputState = txtInputState;
        this.txtInputStreetAddress = txtInputStreetAddress;
        this.txtInputZipcode = txtInputZipcode;
        this.titleText = titleText;
        this.stateDropdown = stateDropdown;
    }

    /**
     * Takes no argument, so no fragment can be handed to this binding through it.
     */
    public abstract void setFragment();

    /**
     * Accepts null, so the model can be cleared; what the views show then is up to the subclass.
     */
    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates edit_profile_fragment; the generic result is cast to CardFormBinding here, so a
        // layout tied to another binding class fails with ClassCastException at this line.
        return DataBindingUtil.inflate(inflater, R.layout.edit_profile_fragment, root, attachToRoot);
    }
}
