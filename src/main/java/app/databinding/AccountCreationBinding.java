/*
 * Holds the views of the account_creation_fragment layout: two buttons and a message text, plus a
 * bindable fragment variable. Callers get an instance from inflate and then pass the fragment
 * through setFragment. A concrete subclass supplies the bodies of setFragment and clearViews.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AccountCreationFragment;

public abstract class AccountCreationBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageText;

  @Bindable
  public AccountCreationFragment mFragment;

  static {
    STATIC_INIT = 0;
  }

  public AccountCreationBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, MaterialButton secondaryButton, TextView messageText) {
    // The 0 passed to the base class reserves no observed-field slots, so this binding watches no
    // observable objects for changes.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }

  /**
   * Has no body here; callers depend on the concrete subclass to store the fragment in mFragment.
   */
  public abstract void setFragment(@Nullable AccountCreationFragment fragment);

  public abstract void clearViews();

  @NonNull
  public static AccountCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class for the layout, and the generic result is cast to
    // this type on return, so a layout bound to another class fails here with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.account_creation_fragment, root, attachToRoot);
  }
}
