/*
 * Declares a password form: a password field and its TextInputLayout, hint and error texts, and
 * two included SwitchRowBinding rows. Concrete bindings pass every view, plus the nested row
 * bindings, through the constructor, and the fields keep them for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText passwordInput;
    /**
     * Included rows come as their own bindings, so their container, switch and label are reached
     * through this field.
     */
    @NonNull
    public final SwitchRowBinding confirmRow;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final SwitchRowBinding secondRow;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    public PasswordFormBinding(Object bindingComponent, View view, TextInputEditText passwordInput, SwitchRowBinding confirm, ConstraintLayout formLayout, SwitchRowBinding second, TextInputLayout passwordLayout, TextView hint, TextView error) {
        // Reserves two observable local field slots for the concrete binding.
        super(bindingComponent, view, 2);
        this.passwordInput = passwordInput;
        this.confirmRow = confirm;
        this.formLayout = formLayout;
        this.secondRow = second;
        this.passwordLayout = passwordLayout;
        this.hintText = hint;
        this.errorText = error;
    }
}
