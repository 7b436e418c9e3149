/*
 * Holds typed references to the views of the add-payee form and two bindable variables: the screen
 * fragment and the payee view model. inflate builds the view tree through DataBindingUtil, which
 * returns a concrete subclass that implements the two abstract setters. Callers pass the fragment
 * and view model through those setters so the layout can use them. Each view reference is assigned
 * once in the constructor, is final, and stays valid for the binding's lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment;
import app.billpay.viewmodel.AddPayeeViewModel;

public abstract class AddPayeeBinding extends ViewDataBinding {
    public static final int BINDING_FLAGS;

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextInputLayout bankLayout;
    /**
     * Bank picker. As an AutoCompleteTextView it shows suggestions only from an adapter the caller
     * attaches; this class never sets one.
     */
    @NonNull
    public final AutoCompleteTextView bankDropdown;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
     * at once.
     */
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    /**
     * Each of the following Layout fields wraps the Input field declared after it. Hint and error
     * belong on the layout, and the entered text is read from the input.
     */
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputLayout stateLayout;
    @NonNull
    public final TextInputEditText stateInput;
    @NonNull
    public final TextInputLayout zipLayout;
    @NonNull
    public final TextInputEditText zipInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout noteLayout;
    @NonNull
    public final TextInputEditText noteInput;
    /**
     * Assigning this field directly runs no code, so setFragment, implemented by the concrete
     * subclass, is the entry point for handing the layout a new fragment.
     */
    @Bindable
    public AddPayeeFragment fragment;

    /**
     * Payee view model for this form, set through setAmountViewModel; null is accepted.
     */
    @Bindable
    public AddPayeeViewModel amountViewModel;

    static {
        BINDING_FLAGS = 0;
    }

    public AddPayeeBinding(Object _bindingComponent, View _root, MaterialButton saveButton,
                              TextInputEditText nameInput, TextInputEditText addressInput,
                              TextInputEditText cityInput, TextInputEditText stateInput,
                              TextInputEditText zipInput, TextInputEditText phoneInput,
                              TextInputEditText emailInput, TextInputEditText noteInput,
                              Group detailsGroup, ImageView logoImage, ConstraintLayout contentLayout,
                              ScrollView scrollView, TextInputLayout nameLayout, TextInputLayout addressLayout,
                              TextInputLayout cityLayout, TextInputLayout stateLayout, TextInputLayout zipLayout,
                              TextInputLayout phoneLayout, TextInputLayout emailLayout, TextInputLayout noteLayout,
                              TextInputLayout bankLayout, AutoCompleteTextView bankDropdown) {
        // The third argument is the number of observable-field slots the subclass may register
        // listeners on (nine here). The views arrive in a different order from the field
        // declarations, so each one is assigned by name.
        super(_bindingComponent, _root, 9);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.noteInput = noteInput;
        this.detailsGroup = detailsGroup;
        this.logoImage = logoImage;
        this.contentLayout= contentLayout;
        this.scrollView = scrollView;
        this.nameLayout = nameLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.zipLayout = zipLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.noteLayout = noteLayout;
        this.bankLayout = bankLayout;
        this.bankDropdown = bankDropdown;
    }

    /**
     * Null is accepted.
     */
    public abstract void setFragment(@Nullable AddPayeeFragment fragment);

    public abstract void setAmountViewModel(@Nullable AddPayeeViewModel amountViewModel);

  @NonNull
  public static AddPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates add_payee_fragment. When attachToRoot is true the new view is added to root; when
    // false, root (which may be null) only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.add_payee_fragment, root, attachToRoot);
  }
}
