/*
 * Declares the abstract binding for a form with a button and two AutoCompleteTextView dropdowns
 * inside TextInputLayouts. It holds the view references and a bindable SavingsStatementViewModel,
 * and a concrete subclass supplies the views through the constructor and implements setFormModel
 * and resetBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import savings.viewmodel.SavingsStatementViewModel;

public abstract class DropdownFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextInputLayout purposeInputLayout;
    @NonNull
    public final TextInputLayout recipientInputLayout;
    @NonNull
    public final AutoCompleteTextView purposeListDropdown;
    @NonNull
    public final AutoCompleteTextView recipientListDropdown;
    @Bindable
    public SavingsStatementViewModel model;

    static {
        DEFAULT_VALUE = 0;
    }

    public DropdownFormBinding(Object bindingComponent, View root, MaterialButton button, TextInputLayout purposeInputLayout, TextInputLayout recipientInputLayout, AutoCompleteTextView purposeListDropdown, AutoCompleteTextView recipientListDropdown) {
        // 2 is the number of local field slots reserved for observable registrations in the
        // subclass.
        super(bindingComponent, root, 2);
        this.button = button;
        this.purposeInputLayout = purposeInputLayout;
        this.recipientInputLayout = recipientInputLayout;
        this.purposeListDropdown = purposeListDropdown;
        this.recipientListDropdown = recipientListDropdown;
    }

    public abstract void setFormModel(@Nullable SavingsStatementViewModel formModel);

    public abstract void resetBindings();
}
