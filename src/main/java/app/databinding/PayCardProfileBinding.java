package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment;

import app.paycard.viewmodel.PayCardProfileViewModel;

/**
 * Base for the card profile form; the generated subclass implements the setters and the bindings.
 */
public abstract class PayCardProfileBinding extends ViewDataBinding {

    /**
     * Zero is never a valid generated view id, so it marks an absent one.
     */
    public static final int NO_ID = 0;
    // Stores the save button view reference.
    @NonNull
    public final MaterialButton saveButton;

    // Stores the name input view reference.
    @NonNull
    public final TextInputEditText nameInput;

    // Stores the expiry input view reference.
    @NonNull
    public final TextInputEditText expiryInput;

    // Stores the cvv input view reference.
    @NonNull
    public final TextInputEditText cvvInput;

    // Stores the address input view reference.
    @NonNull
    public final TextInputEditText addressInput;

    // Stores the zip input view reference.
    @NonNull
    public final TextInputEditText zipInput;

    // Stores the phone input view reference.
    @NonNull
    public final TextInputEditText phoneInput;

    // Stores the email input view reference.
    @NonNull
    public final TextInputEditText emailInput;

    // Stores the owner input view reference.
    @NonNull
    public final TextInputEditText ownerInput;

    // Stores the close icon view reference.
    @NonNull
    public final ImageView closeIcon;

    // Stores the scroll view view reference.
    @NonNull
    public final ScrollView scrollView;

    // Stores the title view reference.
    @NonNull
    public final TextView title;

    // Stores the subtitle view reference.
    @NonNull
    public final TextView subtitle;

    // Stores the name layout view reference.
    @NonNull
    public final TextInputLayout nameLayout;

    // Stores the expiry layout view reference.
    @NonNull
    public final TextInputLayout expiryLayout;

    // Stores the cvv layout view reference.
    @NonNull
    public final TextInputLayout cvvLayout;

    // Stores the address layout view reference.
    @NonNull
    public final TextInputLayout addressLayout;

    // Stores the zip layout view reference.
    @NonNull
    public final TextInputLayout zipLayout;

    // Stores the phone layout view reference.
    @NonNull
    public final TextInputLayout phoneLayout;

    // Stores the email layout view reference.
    @NonNull
    public final TextInputLayout emailLayout;

    // Stores the owner layout view reference.
    @NonNull
    public final TextInputLayout ownerLayout;

    // Stores the country layout view reference.
    @NonNull
    public final TextInputLayout countryLayout;

    // Stores the error text view reference.
    @NonNull
    public final TextView errorText;

    // Stores the state dropdown view reference.
    @NonNull
    public final AutoCompleteTextView stateDropdown;

    // Stores the binding view model instance.
    @Bindable
    public PayCardProfileViewModel profile;

    // Stores the binding fragment instance.
    @Bindable
    public PayCardProfileFragment fragment;

    public PayCardProfileBinding(
            Object local,
            View root,
            MaterialButton saveButton,
            TextInputEditText nameInput,
            TextInputEditText expiryInput,
            TextInputEditText cvvInput,
            TextInputEditText addressInput,
            TextInputEditText zipInput,
            TextInputEditText phoneInput,
            TextInputEditText emailInput,
            TextInputEditText ownerInput,
            ImageView closeIcon,
            ScrollView scrollView,
            TextView title,
            TextView subtitle,
            TextInputLayout nameLayout,
            TextInputLayout expiryLayout,
            TextInputLayout cvvLayout,
            TextInputLayout addressLayout,
            TextInputLayout zipLayout,
            TextInputLayout phoneLayout,
            TextInputLayout emailLayout,
            TextInputLayout ownerLayout,
            TextInputLayout countryLayout,
            TextView errorText,
            AutoCompleteTextView stateDropdown) {
        // The last argument is the number of local observable field slots the subclass may
        // register, here 11.
        super(local, root, 11);
        // Every view reference is final and assigned once here; a view's layout must match the
        // slot passed in.
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.expiryInput = expiryInput;
        this.cvvInput = cvvInput;
        this.addressInput = addressInput;
        this.zipInput = zipInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.ownerInput = ownerInput;
        this.closeIcon = closeIcon;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
        this.nameLayout = nameLayout;
        this.expiryLayout = expiryLayout;
        this.cvvLayout = cvvLayout;
        this.addressLayout = addressLayout;
        this.zipLayout = zipLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.ownerLayout = ownerLayout;
        this.countryLayout = countryLayout;
        this.errorText = errorText;
        this.stateDropdown = stateDropdown;
    }

    /**
     * Sets the profile variable of this binding.
     *
     * @param profile The new profile object to be set.
     */

    public abstract void setProfile(@Nullable PayCardProfileViewModel profile);

    /**
     * Sets the fragment variable of this binding.
     *
     * @param fragment The new fragment object to be set.
     */

    public abstract void setFragment(@Nullable PayCardProfileFragment fragment);

    @NonNull
    public static PayCardProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pay_card_profile_fragment, root, attachToRoot);
    }
}
