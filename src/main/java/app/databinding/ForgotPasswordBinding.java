/*
 * Holds the views of the forgot_password_fragment layout: a submit button, an email field inside
 * its TextInputLayout, a logo, and title and message texts. It exposes two bindable variables, the
 * fragment and a ForgotPasswordViewModel. Callers get an instance from inflate and then hand over
 * both objects through the abstract setters, which a concrete subclass implements.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.forgotpassword.ForgotPasswordFragment;

import forgotpassword.viewmodel.ForgotPasswordViewModel;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * This is a public, mutable field, so it holds whatever setFragment or a direct write stored
   * last, and it is null until then.
   */
  @Bindable
  public ForgotPasswordFragment mFragment;

  @Bindable
  public ForgotPasswordViewModel viewModel;

  static {
    STATIC_INIT = 0;
  }

  public ForgotPasswordBinding(Object _bindingComponent, View _root,
      Button submitButton, TextInputEditText emailField, ImageView logoView, TextView titleText,
      TextView messageText, TextInputLayout emailLayout) {
    // One observed-field slot is reserved, so the subclass can watch a single observable object
    // for changes.
    super(_bindingComponent, _root, 1);
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.logoView = logoView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.emailLayout = emailLayout;
  }

  /**
   * Has no body here; the concrete subclass decides how the fragment reaches the views.
   */
  public abstract void setFragment(@Nullable ForgotPasswordFragment fragment);

  /**
   * Like setFragment, this may be called with null, which leaves nothing for bound expressions to
   * read.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when root is null the new
        // view gets no layout parameters from a parent.
        return DataBindingUtil.inflate(inflater, R.layout.forgot_password_fragment, root, attachToRoot);
    }
}
