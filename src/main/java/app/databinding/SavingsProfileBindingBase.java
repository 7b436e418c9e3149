/*
 * Declares what a form binding shares: a submit button, a checkbox, eight text inputs, an image
 * and a scroll view, each fixed at construction. It also holds a fragment and an AddressViewModel
 * that subclasses store through the two abstract setters. The @Bindable annotations give those two
 * fields property ids for change notification.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belrarix.rapidpay.screen.savings.SavingsProfileFragment;

import savings.viewmodel.AddressViewModel;

public abstract class SavingsProfileBindingBase extends ViewDataBinding {
  /**
   * Set to 0 in the static block below rather than here, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final TextInputEditText sixthInput;

  @NonNull
  public final TextInputEditText seventhInput;

  @NonNull
  public final TextInputEditText eighthInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Written by the subclass setter; nothing in this class reads it.
   */
  @Bindable
  public SavingsProfileFragment mFragment;

  @Bindable
  public AddressViewModel mSavingsProfile;

  static {
    DEFAULT_VALUE = 0;
  }

  public SavingsProfileBindingBase(Object _bindingComponent, View _root,
      MaterialButton submitButton, CheckBox termsCheckBox, TextInputEditText firstInput,
      TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput,
      TextInputEditText fifthInput, TextInputEditText sixthInput, TextInputEditText seventhInput,
      TextInputEditText eighthInput, ImageView imageView, ScrollView scrollView) {
    // 8 is the number of observable local fields the base ViewDataBinding reserves slots for when
    // it tracks changes.
    super(_bindingComponent, _root, 8);
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.eighthInput = eighthInput;
    this.imageView = imageView;
    this.scrollView = scrollView;
  }

  public abstract void setFragment(@Nullable SavingsProfileFragment fragment);

  public abstract void setSavingsProfile(@Nullable AddressViewModel savingsProfile);
}
