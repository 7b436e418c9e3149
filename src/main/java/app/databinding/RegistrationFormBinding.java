/*
 * Holds the views of the kiosk_profile_fragment layout: a submit button, ten TextInputEditText
 * fields each with a TextInputLayout of the same name stem, two Groups, a root ConstraintLayout
 * and an included PasswordRulesBinding. It carries one bindable KioskProfileViewModel. Callers
 * inflate the binding and then supply the view model through setViewModel, whose body, like that
 * of executeUpdates, a concrete subclass provides. The many observed-field slots let that subclass
 * watch several observables from the view model at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import com.belrarix.rapidpay.R;
import melmetix.viewmodel.KioskProfileViewModel;

public abstract class RegistrationFormBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputEditText phoneField;

  @NonNull
  public final TextInputEditText addressField;

  @NonNull
  public final TextInputEditText cityField;

  @NonNull
  public final TextInputEditText stateField;

  @NonNull
  public final TextInputEditText zipField;

  @NonNull
  public final TextInputEditText countryField;

  @NonNull
  public final TextInputEditText notesField;

  /**
   * Both Groups are ConstraintLayout helpers, so setting the visibility of one shows or hides
   * every view it references together.
   */
  @NonNull
  public final Group section1Group;

  @NonNull
  public final Group section2Group;

  /**
   * This is a binding object, not a View, so the included layout's views are reached through its
   * own fields and its root through getRoot().
   */
  @NonNull
  public final PasswordRulesBinding headerInclude;

  /**
   * The TextInputLayout fields are wrappers that show hints and error text. The matching edit
   * fields above hold the typed text.
   */
  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputLayout notesLayout;

  /**
   * A public, mutable field that stays null until setViewModel or a direct write fills it.
   */
  @Bindable
  public KioskProfileViewModel mViewModel;

  static {
    STATIC_INIT = 0;
  }

  public RegistrationFormBinding(Object _bindingComponent, View _root,
      MaterialButton submitButton, ConstraintLayout rootLayout, TextInputEditText firstNameField,
      TextInputEditText lastNameField, TextInputEditText emailField, TextInputEditText phoneField,
      TextInputEditText addressField, TextInputEditText cityField, TextInputEditText stateField,
      TextInputEditText zipField, TextInputEditText countryField, TextInputEditText notesField,
      Group section1Group, Group section2Group, PasswordRulesBinding headerInclude,
      TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
      TextInputLayout emailLayout, TextInputLayout phoneLayout,
      TextInputLayout addressLayout, TextInputLayout cityLayout,
      TextInputLayout stateLayout, TextInputLayout zipLayout, TextInputLayout countryLayout,
      TextInputLayout notesLayout) {
    // Eleven observed-field slots are reserved, so the subclass can track up to eleven observable
    // objects, each through its own index.
    super(_bindingComponent, _root, 11);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.cityField = cityField;
    this.stateField = stateField;
    this.zipField = zipField;
    this.countryField = countryField;
    this.notesField = notesField;
    // The groups and the include are stored in the same single pass as the views, so every field
    // is set before any setter can run.
    this.section1Group = section1Group;
    this.section2Group = section2Group;
    this.headerInclude = headerInclude;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.stateLayout = stateLayout;
    this.zipLayout = zipLayout;
    this.countryLayout = countryLayout;
    this.notesLayout = notesLayout;
  }

  /**
   * Declared without a body; what it updates is up to the concrete subclass.
   */
  public abstract void executeUpdates();

  /**
   * Accepts null, which leaves bound expressions with no model to read.
   */
  public abstract void setViewModel(@Nullable KioskProfileViewModel viewModel);

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is cast to RegistrationFormBinding on return,
    // so the layout must map to this class.
    return DataBindingUtil.inflate(inflater, R.layout.kiosk_profile_fragment, root, attachToRoot);
  }
}
