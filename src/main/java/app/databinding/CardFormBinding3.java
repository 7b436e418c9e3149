/*
 * Declares the abstract binding for the add_profile_fragment layout. Its final fields expose a
 * button, five input fields with their TextInputLayout wrappers, an error text and a title, and
 * formState holds the bound RegistrationViewModel. A concrete subclass implements setFormState.
 * Callers get an instance from inflate, which lets DataBindingUtil build the class registered for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile2.RegistrationViewModel;
import com.belrarix.rapidpay.R;

public abstract class CardFormBinding3 extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText edtConfirmEmail;

  @NonNull
  public final TextInputEditText edtDob;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPhoneNumber;

  @NonNull
  public final TextInputEditText edtSsn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout txtInputConfirmEmail;

  @NonNull
  public final TextInputLayout txtInputDob;

  @NonNull
  public final TextInputLayout txtInputEmail;

  @NonNull
  public final TextInputLayout txtInputPhoneNumber;

  @NonNull
  public final TextInputLayout txtInputSsn;

  @NonNull
  public final TextView titleText;

  @Bindable
  public RegistrationViewModel formState;

  static {
    NONE = 0;
  }

  public CardFormBinding3(Object _bindingComponent, View _root, Button submitButton,
      TextInputEditText edtConfirmEmail, TextInputEditText edtDob, TextInputEditText edtEmail,
      TextInputEditText edtPhoneNumber, TextInputEditText edtSsn, TextView errorText,
      TextInputLayout txtInputConfirmEmail, TextInputLayout txtInputDob, TextInputLayout txtInputEmail,
      TextInputLayout txtInputPhoneNumber, TextInputLayout txtInputSsn, TextView titleText) {
    // The 7 passed to ViewDataBinding is the number of observable local fields the concrete
    // binding may register listeners on, and it sizes that listener table.
    super(_bindingComponent, _root, 7);
    // The views arrive already located and cast by the subclass, so each field is assigned
    // directly and none is checked for null.
    this.submitButton = submitButton;
    this.edtConfirmEmail = edtConfirmEmail;
    this.edtDob = edtDob;
    this.edtEmail = edtEmail;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtSsn = edtSsn;
    this.errorText = errorText;
    this.txtInputConfirmEmail = txtInputConfirmEmail;
    this.txtInputDob = txtInputDob;
    this.txtInputEmail = txtInputEmail;
    this.txtInputPhoneNumber = txtInputPhoneNumber;
    this.txtInputSsn = txtInputSsn;
    this.titleText = titleText;
  }

  public abstract void setFormState(@Nullable RegistrationViewModel formState);

  @NonNull
  public static CardFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding class registered for it; the
    // return type is inferred as CardFormBinding3.
    return DataBindingUtil.inflate(inflater, R.layout.add_profile_fragment, root, attachToRoot);
  }
}
