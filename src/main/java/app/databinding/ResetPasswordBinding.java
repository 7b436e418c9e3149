/*
 * Declares the reset-password layout's action button and two password inputs, with bindable
 * view-model and fragment variables, and leaves the binding to a generated subclass. Instances
 * come from inflate, which uses DataBindingUtil with the reset_pwd_fragment layout. The subclass
 * implements setViewModel and setFragment.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belrarix.rapidpay.screen.resetpassword.ResetPwdFragment;

import resetpwd.ResetPwdViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public ResetPwdViewModel viewModel;

  @Bindable
  public ResetPwdFragment fragment;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  public ResetPasswordBinding(Object _bindingComponent, View _root,
      Button action, TextInputEditText pwd, TextInputEditText pwdAgain) {
    // Two observable local fields are tracked for the subclass.
    super(_bindingComponent, _root, 2);
    this.actionButton = action;
    // The constructor parameters pwd and pwdAgain go into firstInput and secondInput, in that
    // order.
    this.firstInput = pwd;
    this.secondInput = pwdAgain;
  }

  public abstract void setFragment(@Nullable ResetPwdFragment fragment);

  public abstract void setViewModel(@Nullable ResetPwdViewModel viewModel);

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reset_pwd_fragment, root, attachToRoot);
    }
}
