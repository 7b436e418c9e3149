/*
 * Abstract holder for a card form's views: a button, two text inputs, an icon, three
 * AutoCompleteTextView fields and three input layouts. A subclass passes them once to the
 * constructor, and they stay fixed in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CardFormBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputEditText cardHolderInput;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final AutoCompleteTextView cardTypeDropdown;

  @NonNull
  public final AutoCompleteTextView cardStatusDropdown;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputLayout cardHolderLayout;

  @NonNull
  public final TextInputLayout cardStatusLayout;

  @NonNull
  public final AutoCompleteTextView cardTypeInput;

  /**
   * Parameters are positional, and several share a type (three TextInputLayout, three
   * AutoCompleteTextView, two TextInputEditText). A subclass that passes two of them in the wrong
   * order still compiles but wires the wrong view into the field.
   */
  public CardFormBinding2(Object _bindingComponent, View _root, MaterialButton confirmButton,
      TextInputEditText cardNumberInput, TextInputEditText cardHolderInput, ImageView cardIcon,
      AutoCompleteTextView cardTypeDropdown, AutoCompleteTextView cardStatusDropdown,
      TextInputLayout cardNumberLayout, TextInputLayout cardHolderLayout,
      TextInputLayout cardStatusLayout, AutoCompleteTextView cardTypeInput) {
    // The 0 tells ViewDataBinding that this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.cardNumberInput = cardNumberInput;
    this.cardHolderInput = cardHolderInput;
    this.cardIcon = cardIcon;
    this.cardTypeDropdown = cardTypeDropdown;
    this.cardStatusDropdown = cardStatusDropdown;
    this.cardNumberLayout = cardNumberLayout;
    this.cardHolderLayout = cardHolderLayout;
    this.cardStatusLayout = cardStatusLayout;
    this.cardTypeInput = cardTypeInput;
  }
}
