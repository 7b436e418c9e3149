/*
 * Holds the views of a form with a confirm button, an amount field, an icon, title texts in a
 * ScrollView, four AutoCompleteTextView dropdowns and several TextInputLayouts. It carries a
 * bindable SyroLioFragment and a bindable SyroLioViewModel. Both are supplied through abstract
 * setters that a concrete subclass implements, and this class offers no inflate of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment;

import syrolio.viewmodel.SyroLioViewModel;

public abstract class SyroLioBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText amountField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The four dropdowns are AutoCompleteTextViews, which list choices only once an adapter is set
   * on them.
   */
  @NonNull
  public final AutoCompleteTextView methodDropdown;

  @NonNull
  public final AutoCompleteTextView bankDropdown;

  @NonNull
  public final AutoCompleteTextView branchDropdown;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final AutoCompleteTextView dateDropdown;

  /**
   * Of the TextInputLayouts, only amountLayout has a matching edit field here.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout notesLayout;

  /**
   * Both bindable fields are public and mutable and stay null until their setters or direct writes
   * fill them.
   */
  @Bindable
  public SyroLioFragment mFragment;

  @Bindable
  public SyroLioViewModel mSyroLioViewModel;

  static {
    STATIC_INIT = 0;
  }

  public SyroLioBinding(Object _bindingComponent, View _root,
      MaterialButton confirmButton, TextInputEditText amountField, ImageView iconView,
      ScrollView contentScroll, TextView titleText, TextView subtitleText,
      AutoCompleteTextView methodDropdown, AutoCompleteTextView bankDropdown,
      AutoCompleteTextView branchDropdown, TextInputLayout amountLayout,
      AutoCompleteTextView dateDropdown, TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputLayout emailLayout, TextInputLayout notesLayout) {
    // Six observed-field slots are reserved for the observables the subclass tracks.
    super(_bindingComponent, _root, 6);
    this.confirmButton = confirmButton;
    this.amountField = amountField;
    this.iconView = iconView;
    this.contentScroll = contentScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.methodDropdown = methodDropdown;
    this.bankDropdown = bankDropdown;
    this.branchDropdown = branchDropdown;
    this.amountLayout = amountLayout;
    this.dateDropdown = dateDropdown;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
    this.notesLayout = notesLayout;
  }

  /**
   * Accepts null; the concrete subclass decides how the fragment reaches the views.
   */
  public abstract void setFragment(@Nullable SyroLioFragment fragment);

  /**
   * Also accepts null, which leaves bound expressions with no view model to read.
   */
  public abstract void setSyroLioViewModel(@Nullable SyroLioViewModel syroLioViewModel);
}
