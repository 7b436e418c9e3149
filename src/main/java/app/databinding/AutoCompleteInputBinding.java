/*
 * Groups the three views of an auto-complete input: the AutoCompleteTextView, its ConstraintLayout
 * container and the TextInputLayout. A concrete binding passes all three to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AutoCompleteInputBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView autoCompleteInput;
    @NonNull
    public final ConstraintLayout inputContainer;
    @NonNull
    public final TextInputLayout inputLayout;

    public AutoCompleteInputBinding(Object bindingComponent, View view, AutoCompleteTextView input, ConstraintLayout container, TextInputLayout layout) {
        // Passes zero as the count of observable local fields, so the base class sets up no field
        // listeners for this layout.
        super(bindingComponent, view, 0);
        this.autoCompleteInput = input;
        this.inputContainer = container;
        this.inputLayout = layout;
    }
}
