package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belrarix.rapidpay.screen.resetpassword.ResetPwdFragment;

import resetpwd.ResetPwdViewModel;

/**
 * Base for the reset password screen, holding the button and both password fields.
 */
public abstract class ResetPasswordBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public ResetPwdViewModel mViewModel;

  @Bindable
  public ResetPwdFragment mFragment;

  @NonNull
  public final Button action;

  @NonNull
  public final TextInputEditText pwd;

  @NonNull
  public final TextInputEditText pwdAgain;

  public ResetPasswordBinding(Object _bindingComponent, View _root,
      Button action, TextInputEditText pwd, TextInputEditText pwdAgain) {
    // 2 is the number of observable fields the concrete binding may track.
    super(_bindingComponent, _root, 2);
    this.action = action;
    this.pwd = pwd;
    this.pwdAgain = pwdAgain;
  }

  /**
   * Subclasses store the fragment and schedule a rebind; null is allowed.
   */
  public abstract void setFragment(@Nullable ResetPwdFragment fragment);

  public abstract void setViewModel(@Nullable ResetPwdViewModel viewModel);
}
