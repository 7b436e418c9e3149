/*
 * Abstract binding for a form field row: a Material TextInputLayout wrapping its
 * TextInputEditText, plus label, hint and error TextViews. It only stores the views passed to its
 * constructor and declares no bindable variables or abstract setters, so any binding logic belongs
 * to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    public FormFieldsBinding(Object _bindingComponent,
                      View _root,
                       TextInputEditText inputEdit,
                       TextInputLayout inputLayout,
                       TextView labelText,
                       TextView hintText,
                       TextView errorText) {
        // No observable fields are registered with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }
}
