/*
 * Holds the views of the update-password screen: three password inputs with their layouts, five
 * requirement rows of an icon and a text, a group, a scroll view and the submit button. The only
 * bindable variable is a PasswordViewModel, which an implementation of setViewModel stores and
 * getViewModel returns. clearErrors is left abstract, and inflate creates the binding from the
 * update_pwd_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import account.password.PasswordViewModel;
import com.belrarix.rapidpay.R;

/**
 * Base binding for the update-password layout: the three password inputs, the requirement rows and
 * the submit button.
 */
public abstract class FragmentUpdatePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputEditText currentPasswordInput;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final Group group1;

  /**
   * One icon per requirement row. Each icon has a text field with the same suffix, such as imgCase
   * and txtCase.
   */
  @NonNull
  public final ImageView imgCase;

  @NonNull
  public final ImageView imgLength;

  @NonNull
  public final ImageView imgMatch;

  @NonNull
  public final ImageView imgNumber;

  @NonNull
  public final ImageView imgSymbol;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtCase;

  @NonNull
  public final TextInputLayout txtInputConfirmPassword;

  @NonNull
  public final TextInputLayout txtInputCurrentPassword;

  @NonNull
  public final TextInputLayout txtInputNewPassword;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtMatch;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtSymbol;

  /**
   * Protected so the implementing setter can store the model. It is null until that happens.
   */
  @Bindable
  protected PasswordViewModel viewModel;

  protected FragmentUpdatePwdBinding(Object _bindingComponent, View _root, Button submitButton,
      TextInputEditText confirmPasswordInput, TextInputEditText currentPasswordInput,
      TextInputEditText newPasswordInput, Group group1, ImageView imgCase, ImageView imgLength,
      ImageView imgMatch, ImageView imgNumber, ImageView imgSymbol, ScrollView scrollView,
      TextView txtCase, TextInputLayout txtInputConfirmPassword,
      TextInputLayout txtInputCurrentPassword, TextInputLayout txtInputNewPassword,
      TextView txtLength, TextView txtMatch, TextView txtNumber, TextView txtSymbol) {
    // Three LiveData fields are observed: new, confirm and current password.
    super(_bindingComponent, _root, 3);
    // Each view is kept in a final field, so the references cannot change after construction;
    // rebinding changes what the views show, not which views are held.
    this.submitButton = submitButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.currentPasswordInput = currentPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.group1 = group1;
    this.imgCase = imgCase;
    this.imgLength = imgLength;
    this.imgMatch = imgMatch;
    this.imgNumber = imgNumber;
    this.imgSymbol = imgSymbol;
    this.scrollView = scrollView;
    this.txtCase = txtCase;
    this.txtInputConfirmPassword = txtInputConfirmPassword;
    this.txtInputCurrentPassword = txtInputCurrentPassword;
    this.txtInputNewPassword = txtInputNewPassword;
    this.txtLength = txtLength;
    this.txtMatch = txtMatch;
    this.txtNumber = txtNumber;
    this.txtSymbol = txtSymbol;
  }

  /**
   * Abstract: getViewModel returns the model only after an implementation has stored it in
   * viewModel.
   */
  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  /**
   * No body here, so what is cleared depends wholly on the implementing class.
   */
  public abstract void clearErrors();

  @Nullable
  public PasswordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic result is cast at the return, so the layout must bind to a subclass of this type
    // or a ClassCastException is thrown.
    return DataBindingUtil.inflate(inflater, R.layout.update_pwd_fragment, root, attachToRoot);
  }
}
