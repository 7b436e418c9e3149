package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.card.OrgDisclosureViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a form with a dropdown, a checkbox and a continue button.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {



    /**
     * Placeholder id used where a view has no resource id.
     */
    public static final int NO_ID = 0;
    @NonNull
    public final AutoCompleteTextView countryDropdown;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * Form state bound to this layout.
     */
    @Bindable
    public OrgDisclosureViewModel formState;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final CheckBox agreeCheckBox;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public CheckoutFormBinding(Object _bindingComponent, View _root, MaterialButton continueButton,
                               CheckBox agreeCheckBox, AutoCompleteTextView countryDropdown,
                               ConstraintLayout rootLayout, TextView errorText) {
        // 1 is the number of local observable fields this binding can register for change
        // tracking.
        super(_bindingComponent, _root, 1);
        this.continueButton = continueButton;
        this.agreeCheckBox = agreeCheckBox;
        this.countryDropdown = countryDropdown;
        this.rootLayout = rootLayout;
        this.errorText = errorText;
    }

    /**
     * Bind the form state.
     *
     * @param formState form state.
     */
    public abstract void setFormState(@Nullable OrgDisclosureViewModel formState);

    /**
     * Subclasses supply the action for the continue button.
     */
    public abstract void onContinue();
}
