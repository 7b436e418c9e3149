/*
 * Base binding for a profile edit form: first and last name inputs in their layouts, a save
 * button, a root layout, a divider, a scroll view and an included RecipientAccountBinding. The
 * bindable profileState variable, of type UpdatePinViewModel, is set through the abstract
 * setProfileState, and clearInputs is left to the subclass. The base class tracks three observable
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import screen.updatepin.viewmodel.UpdatePinViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ScrollView formScroll;

  /**
   * This is an included layout, held as its own binding object rather than as a view, so its views
   * are reached through its fields.
   */
  @NonNull
  public final RecipientAccountBinding toolbarBinding;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @Bindable
  public UpdatePinViewModel profileState;

  static {
    NONE = 0;
  }

  public ProfileEditBinding(Object _bindingComponent, View _root,
      MaterialButton saveButton, ConstraintLayout rootLayout, TextInputEditText firstNameInput,
      TextInputEditText lastNameInput, View dividerView, ScrollView formScroll,
      RecipientAccountBinding toolbarBinding, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout) {
    // 3 sizes the table of observed local fields that the subclass may register, for example the
    // included binding and observables read from profileState.
    super(_bindingComponent, _root, 3);
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.dividerView = dividerView;
    this.formScroll = formScroll;
    this.toolbarBinding = toolbarBinding;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
  }

  public abstract void setProfileState(@Nullable UpdatePinViewModel profileState);

  public abstract void clearInputs();
}
