/*
 * Abstract binding for a PIN entry form with two input fields and their layouts, an error text, a
 * hint and a submit button, plus a bindable EnrollFormViewModel. inflate builds it from
 * R.layout.link_profile_fragment through DataBindingUtil, and the concrete subclass supplies
 * setPinState and clearForm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import melmetix.viewmodel.EnrollFormViewModel;

public abstract class PinEntryBinding extends ViewDataBinding {

    /**
     * Always 0, assigned in the static block.
     */
    public static final int viewId;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText pinInput;
    @NonNull
    public final TextInputEditText confirmInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextInputLayout pinLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextView hintText;
    /**
     * Protected rather than public, so only subclasses and this package read it directly.
     */
    @Bindable
    protected EnrollFormViewModel pinState;

    static {
        viewId = 0;
    }

    /**
     * Argument order differs from field order, so callers must pass the views in exactly this
     * sequence.
     */
    public PinEntryBinding(Object _bindingComponent, View _root, MaterialButton submitButton, TextInputEditText pinInput, TextInputEditText confirmInput, TextView errorText, TextInputLayout pinLayout, TextInputLayout confirmLayout, TextView hintText) {
        // Reserves two local observable field slots for the concrete subclass to register.
        super(_bindingComponent, _root, 2);
        this.submitButton = submitButton;
        this.pinInput = pinInput;
        this.confirmInput = confirmInput;
        this.errorText = errorText;
        this.pinLayout = pinLayout;
        this.confirmLayout = confirmLayout;
        this.hintText = hintText;
    }

    public abstract void clearForm();

    public abstract void setPinState(@Nullable EnrollFormViewModel pinState);

    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.link_profile_fragment, root, attachToRoot);
    }
}
