/*
 * Holds the four views of a form field for a concrete binding subclass to fill in: the edit text,
 * its input layout, a label and a hint. It declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  public FormFieldBinding(Object _bindingComponent, View _root,
      TextInputEditText inputField, TextInputLayout inputLayout, TextView labelText,
      TextView hintText) {
    // The 0 local-field count means this binding observes nothing itself; a subclass rebinds only
    // when it is told to.
    super(_bindingComponent, _root, 0);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.hintText = hintText;
  }
}
