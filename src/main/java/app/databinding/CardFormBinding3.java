package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile2.RegistrationViewModel;

/**
 * Abstract base binding for the card form, with five edit fields, their layouts, a title, an error
 * text and a submit button.
 */
public abstract class CardFormBinding3 extends ViewDataBinding {
  /**
   * Unused placeholder constant, always 0.
   */
  public static final int NONE;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText numberEdit;

  @NonNull
  public final TextInputEditText expiryEdit;

  @NonNull
  public final TextInputEditText cvvEdit;

  @NonNull
  public final TextInputEditText zipEdit;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable state object; subclasses set it through setFormState and rebind on change.
   */
  @Bindable
  public RegistrationViewModel formState;

  static {
    NONE = 0;
  }

  public CardFormBinding3(Object _bindingComponent, View _root, Button submitButton,
      TextInputEditText numberEdit, TextInputEditText expiryEdit, TextInputEditText cvvEdit,
      TextInputEditText zipEdit, TextInputEditText nameEdit, TextView errorText,
      TextInputLayout numberLayout, TextInputLayout expiryLayout, TextInputLayout cvvLayout,
      TextInputLayout zipLayout, TextInputLayout nameLayout, TextView titleText) {
    // 7 is the number of local observable fields the generated subclass may track.
    super(_bindingComponent, _root, 7);
    this.submitButton = submitButton;
    this.numberEdit = numberEdit;
    this.expiryEdit = expiryEdit;
    this.cvvEdit = cvvEdit;
    this.zipEdit = zipEdit;
    this.nameEdit = nameEdit;
    this.errorText = errorText;
    this.numberLayout = numberLayout;
    this.expiryLayout = expiryLayout;
    this.cvvLayout = cvvLayout;
    this.zipLayout = zipLayout;
    this.nameLayout = nameLayout;
    this.titleText = titleText;
  }

  /**
   * Null is allowed and means no form state is bound.
   */
  public abstract void setFormState(@Nullable RegistrationViewModel formState);
}
