/*
 * Abstract base holding the views of an entry form. It has name and number fields, each wrapped in
 * a TextInputLayout, a bank drop-down in its own layout, a clear icon, an error label and a submit
 * button. It declares no bindable variables. The constructor only stores the references a concrete
 * subclass passes in, following the parameter order, which differs from the field declaration
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final AutoCompleteTextView bankDropdown;

  @NonNull
  public final TextInputEditText numberInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputLayout bankLayout;

  public FormInputBinding(Object _bindingComponent, View _root,
      Button submitButton, TextInputEditText nameInput, AutoCompleteTextView bankDropdown,
      TextInputEditText numberInput, ImageView clearIcon, TextView errorText,
      TextInputLayout nameLayout, TextInputLayout numberLayout, TextInputLayout bankLayout) {
    // Zero observable field slots, so this binding itself tracks no observable data. Views change
    // only when code sets them through these references.
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.bankDropdown = bankDropdown;
    this.numberInput = numberInput;
    this.clearIcon = clearIcon;
    this.errorText = errorText;
    this.nameLayout = nameLayout;
    this.numberLayout = numberLayout;
    this.bankLayout = bankLayout;
  }
}
