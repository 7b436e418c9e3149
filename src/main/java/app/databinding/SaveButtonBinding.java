/*
 * Declares the abstract binding for a savings-fund name form: a save button, a name input and its
 * layout, plus a bindable view model set through setState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import savings.viewmodel.SavingsFundViewModel;

public abstract class SaveButtonBinding extends ViewDataBinding
{
    public static final int NONE = 0;

    @NonNull public final MaterialButton saveButton;
    @NonNull public final TextInputEditText name;
    @NonNull public final TextInputLayout nameLayout;

    @Bindable public SavingsFundViewModel state;

    /**
     * Views are stored in parameter order; name and nameLayout differ in type, so swapping them
     * fails to compile.
     */
    public SaveButtonBinding(
            Object component,
            View root,
            MaterialButton saveButton,
            TextInputEditText name,
            TextInputLayout nameLayout
    ) {
        // One observable local field is reserved for subclasses to track.
        super(component, root, 1);
        this.saveButton = saveButton;
        this.name = name;
        this.nameLayout = nameLayout;
    }

    public abstract void setState(@Nullable savings.viewmodel.SavingsFundViewModel state);

    public abstract void triggerClick();

}
