/*
 * Abstract binding for a name-and-address form. It holds the form's text inputs, their
 * TextInputLayouts and labels, AutoCompleteTextView dropdowns for state and country, a switch, a
 * submit button, header texts, and the bound SytaZoViewModel and SytaZoFragment. The constructor
 * only stores the views handed in by a concrete subclass. How a view model or fragment is stored
 * and triggers a rebind is left to that subclass's implementations of the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.telratro.SytaZoViewModel;
import com.belrarix.rapidpay.screen.sytazo.SytaZoFragment;

public abstract class SytaZoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressLine2Input;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressLine2Layout;
    @NonNull
    public final android.widget.TextView addressLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final android.widget.ImageView cardIcon;
    @NonNull
    public final android.widget.AutoCompleteTextView countryDropdown;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    @NonNull
    public final android.widget.TextView firstNameLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    public final android.widget.TextView lastNameLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView phoneLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.AutoCompleteTextView stateDropdown;
    @NonNull
    public final android.widget.TextView stateLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout stateLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText streetInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText zipCodeInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipLayout;
    /**
     * No getter is declared for mViewModel or mFragment, so other code reads these fields
     * directly. Both stay null until the subclass's setters assign them.
     */
    @Bindable
    public SytaZoViewModel mViewModel;
    @Bindable
    public SytaZoFragment mFragment;

    /**
     * Parameters are positional and many share a type, such as TextInputLayout, TextInputEditText
     * and TextView. A subclass that swaps two arguments of the same type still compiles but stores
     * the wrong view in a field, so keep each call in step with this list.
     */
    public SytaZoBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton submitButton,
        com.google.android.material.textfield.TextInputEditText firstNameInput,
        com.google.android.material.textfield.TextInputEditText lastNameInput,
        android.widget.AutoCompleteTextView stateDropdown,
        com.google.android.material.textfield.TextInputEditText streetInput,
        com.google.android.material.textfield.TextInputEditText addressLine2Input,
        com.google.android.material.textfield.TextInputEditText cityInput,
        com.google.android.material.textfield.TextInputEditText zipCodeInput,
        android.widget.ImageView cardIcon,
        android.widget.ScrollView scrollView,
        androidx.appcompat.widget.SwitchCompat switchView,
        android.widget.TextView titleText,
        android.widget.TextView subtitleText,
        android.widget.TextView headerText,
        com.google.android.material.textfield.TextInputLayout firstNameLayout,
        android.widget.TextView firstNameLabel,
        android.widget.TextView lastNameLabel,
        android.widget.TextView addressLabel,
        com.google.android.material.textfield.TextInputLayout lastNameLayout,
        com.google.android.material.textfield.TextInputLayout streetLayout,
        com.google.android.material.textfield.TextInputLayout addressLine2Layout,
        com.google.android.material.textfield.TextInputLayout cityLayout,
        com.google.android.material.textfield.TextInputLayout zipLayout,
        com.google.android.material.textfield.TextInputLayout stateLayout,
        com.google.android.material.textfield.TextInputLayout phoneLayout,
        android.widget.TextView phoneLabel,
        android.widget.TextView stateLabel,
        android.widget.AutoCompleteTextView countryDropdown) {
        // The 15 reserves fifteen local-field slots in the base class for observables the subclass
        // registers; ids it registers must stay below that count.
        super(_bindingComponent, _root, 15);
        // Assignments follow the parameter list rather than the field declaration order, and each
        // field keeps exactly the view passed in.
        this.submitButton = submitButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.stateDropdown = stateDropdown;
        this.streetInput = streetInput;
        this.addressLine2Input = addressLine2Input;
        this.cityInput = cityInput;
        this.zipCodeInput = zipCodeInput;
        this.cardIcon = cardIcon;
        this.scrollView = scrollView;
        this.switchView = switchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.firstNameLayout = firstNameLayout;
        this.firstNameLabel = firstNameLabel;
        this.lastNameLabel = lastNameLabel;
        this.addressLabel = addressLabel;
        this.lastNameLayout = lastNameLayout;
        this.streetLayout = streetLayout;
        this.addressLine2Layout = addressLine2Layout;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
        this.stateLayout = stateLayout;
        this.phoneLayout = phoneLayout;
        this.phoneLabel = phoneLabel;
        this.stateLabel = stateLabel;
        // countryDropdown comes last both in the parameter list and here. Unlike stateDropdown,
        // which pairs with stateLabel and stateLayout, it has no label or layout field of its own.
        this.countryDropdown = countryDropdown;
    }

    /**
     * The implementing subclass decides how storing a view model marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SytaZoViewModel viewModel);

    /**
     * Fragment storage is likewise left to the subclass, which may keep it for click or navigation
     * expressions in the layout.
     */
    public abstract void setFragment(@Nullable SytaZoFragment fragment);
}
