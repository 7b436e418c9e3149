/*
 * Abstract binding that holds twelve views of a card form: a submit button, country and expiry
 * dropdowns, card number and CVV inputs, four text input layouts, a constraint Group and a scroll
 * view. Its one bindable variable is an AlertPrefViewModel, and inflate loads the
 * alert_pref_fragment layout. Subclasses implement setViewModel and onSubmitClick, and the
 * constructor observes no local fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.alert.viewmodel.AlertPrefViewModel;
import com.belrarix.rapidpay.R;

public abstract class PaymentFormBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AutoCompleteTextView countryDropdown;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final AutoCompleteTextView expiryDropdown;

  @NonNull
  public final TextInputEditText cvvInput;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides those views together.
   */
  @NonNull
  public final Group optionalGroup;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * No getter is declared here, so this public field stays null until something assigns it.
   */
  @Bindable
  public AlertPrefViewModel mViewModel;

  public PaymentFormBinding(Object _bindingComponent, View _root,
      MaterialButton submitButton, ConstraintLayout rootLayout,
      AutoCompleteTextView countryDropdown, TextInputEditText cardNumberInput,
      AutoCompleteTextView expiryDropdown, TextInputEditText cvvInput, Group optionalGroup,
      ScrollView formScroll, TextInputLayout cardNumberLayout, TextInputLayout expiryLayout,
      TextInputLayout cvvLayout, TextInputLayout nameLayout) {
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.countryDropdown = countryDropdown;
    this.cardNumberInput = cardNumberInput;
    this.expiryDropdown = expiryDropdown;
    this.cvvInput = cvvInput;
    this.optionalGroup = optionalGroup;
    this.formScroll = formScroll;
    this.cardNumberLayout = cardNumberLayout;
    this.expiryLayout = expiryLayout;
    this.cvvLayout = cvvLayout;
    this.nameLayout = nameLayout;
  }

  public abstract void setViewModel(@Nullable AlertPrefViewModel viewModel);

  public abstract void onSubmitClick();

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to PaymentFormBinding, so alert_pref_fragment must bind to this
    // type, or a ClassCastException follows.
    return DataBindingUtil.inflate(inflater, R.layout.alert_pref_fragment, root, attachToRoot);
  }
}
