/*
 * Base binding for a dialog layout: two radio options, an amount field in its input layout, a
 * title and a subtitle, an icon, two view groups, and confirm and cancel buttons. It declares two
 * bindable variables, a TwoFactorAuthDialogViewModel and a TwoFactorAuthDialogFragment, and their
 * setters are left abstract for the concrete subclass. The base class is asked to track two
 * observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.twofactor.TwoFactorAuthDialogFragment;
import authviewmodel.TwoFactorAuthDialogViewModel;

public abstract class OptionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputEditText amountInput;

  /**
   * A ConstraintLayout Group toggles the visibility of all the views it references at once, so the
   * details can be shown or hidden as a unit.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final Group noteGroup;

  @NonNull
  public final ImageView iconView;

  /**
   * Both radio buttons are separate fields; whether they exclude each other depends on their
   * parent in the layout, not on this class.
   */
  @NonNull
  public final MaterialRadioButton primaryRadio;

  @NonNull
  public final MaterialRadioButton secondaryRadio;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public TwoFactorAuthDialogViewModel viewState;

  @Bindable
  public TwoFactorAuthDialogFragment selectedOption;

  public OptionSelectionBinding(Object _bindingComponent, View _root,
      Button confirmButton, Button cancelButton, TextInputEditText amountInput, Group detailsGroup,
      Group noteGroup, ImageView iconView, MaterialRadioButton primaryRadio,
      MaterialRadioButton secondaryRadio, TextInputLayout amountLayout, TextView titleView,
      TextView subtitleView) {
    // 2 sizes the base class's table of observed local fields, so the subclass can register up to
    // two observables and get change callbacks for them.
    super(_bindingComponent, _root, 2);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.amountInput = amountInput;
    this.detailsGroup = detailsGroup;
    this.noteGroup = noteGroup;
    this.iconView = iconView;
    this.primaryRadio = primaryRadio;
    this.secondaryRadio = secondaryRadio;
    this.amountLayout = amountLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewState(@Nullable TwoFactorAuthDialogViewModel viewState);

  public abstract void setSelectedOption(@Nullable TwoFactorAuthDialogFragment selectedOption);
}
