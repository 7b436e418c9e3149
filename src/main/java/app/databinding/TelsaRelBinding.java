/*
 * Gives typed access to the views of a form with a password input, a two-choice radio group, a
 * submit button and message texts. It also declares bindable view-model and fragment variables
 * that subclasses attach and bind. inflate builds the binding from its layout through
 * DataBindingUtil.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment;

import telsarel.TelsaRelViewModel;

public abstract class TelsaRelBinding extends ViewDataBinding {
  public static final int NO_ID;

  static {
    // Set to zero in a static block, like the other binding classes here.
    NO_ID = 0;
  }

  public TelsaRelBinding(Object _bindingComponent, View _root,
      MaterialButton submitButton, ConstraintLayout container, TextInputEditText passwordInput,
      ImageView logoImage, RadioGroup optionGroup, MaterialRadioButton radioFirst,
      MaterialRadioButton radioSecond, ConstraintLayout contentLayout, ScrollView scrollView,
      TextView titleText, TextInputLayout inputLayout, TextView messageText) {
    // Unlike the other bindings here, one observable field slot is reserved, so a subclass can
    // register a single observable through the base class.
    super(_bindingComponent, _root, 1);
    this.submitButton = submitButton;
    this.container = container;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.optionGroup = optionGroup;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
  }

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The password text field; inputLayout is the layout that wraps a text input.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ImageView logoImage;

  /**
   * Holds radioFirst and radioSecond as the two options.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialRadioButton radioFirst;

  @NonNull
  public final MaterialRadioButton radioSecond;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Written by the subclass's setViewModel so that binding expressions can read the view model.
   */
  @Bindable
  public TelsaRelViewModel viewModel;

  /**
   * Written by the subclass's setFragment so that binding expressions can reach the fragment.
   */
  @Bindable
  public TelsaRelFragment fragment;

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TelsaRelViewModel viewModel);

  public abstract void setFragment(@Nullable TelsaRelFragment fragment);

    @NonNull
    public static TelsaRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding from the layout, and the result is typed by
        // this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.reset_account_pwd_fragment, root, attachToRoot);
    }
}
