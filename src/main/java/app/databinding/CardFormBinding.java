package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile2.ProfileEditViewModel;

/**
 * Base binding for the profile edit form. It keeps an input and a layout for each field, plus a
 * state dropdown and an error text.
 */
public abstract class CardFormBinding extends ViewDataBinding {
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
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final TextInputLayout stateLayout;
    @NonNull
    public final TextInputLayout zipLayout;
    /**
     * dobLayout has no matching TextInputEditText field here. Its input is reached through the
     * layout.
     */
    @NonNull
    public final TextInputLayout dobLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AutoCompleteTextView stateDropdown;
    /**
     * Bindable, so a change here triggers notifyPropertyChanged and a rebind through setViewModel.
     */
    @Bindable
    public ProfileEditViewModel mViewModel;

    static {
        NONE = 0;
    }

    public CardFormBinding(Object _bindingComponent, View _root, MaterialButton submitButton,
            TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText firstNameInput,
            TextInputEditText lastNameInput, TextInputEditText phoneInput, TextInputEditText addressInput,
            TextInputEditText cityInput, TextInputEditText stateInput, TextInputEditText zipInput,
            ScrollView scrollContainer, TextView errorText, TextInputLayout emailLayout,
            TextInputLayout passwordLayout, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
            TextInputLayout phoneLayout, TextInputLayout addressLayout, TextInputLayout cityLayout,
            TextInputLayout stateLayout, TextInputLayout zipLayout, TextInputLayout dobLayout, TextView titleText,
            AutoCompleteTextView stateDropdown) {
        // Reserves 12 local observable fields for the subclass. Their ids in onFieldChange must
        // stay within 0 to 11.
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
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.zipLayout = zipLayout;
        this.dobLayout = dobLayout;
        this.titleText = titleText;
        this.stateDropdown = stateDropdown;
    }

    public abstract void setFragment();

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
