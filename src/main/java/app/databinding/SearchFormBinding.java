/*
 * Holds the views of the address_fragment layout: a submit button, four TextInputEditText fields
 * with their layouts, an extra address layout, a country AutoCompleteTextView and a RecyclerView
 * for results. It carries one bindable AddressViewModel. Callers inflate it, then pass the view
 * model through setViewModel, which a concrete subclass implements along with executeUpdates.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import address.viewmodel.coroutines.AddressViewModel;

public abstract class SearchFormBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputEditText confirmField;

  @NonNull
  public final TextInputEditText phoneField;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * The only TextInputLayout here without a matching TextInputEditText field.
   */
  @NonNull
  public final TextInputLayout addressLayout;

  /**
   * An AutoCompleteTextView shows suggestions only after it is given an adapter.
   */
  @NonNull
  public final AutoCompleteTextView countryDropdown;

  /**
   * Public, mutable and null until setViewModel or a direct write fills it.
   */
  @Bindable
  public AddressViewModel viewModel;

  static {
    STATIC_INIT = 0;
  }

  public SearchFormBinding(Object _bindingComponent, View _root,
      Button submitButton, TextInputEditText emailField, TextInputEditText passwordField,
      TextInputEditText confirmField, TextInputEditText phoneField, RecyclerView resultList,
      TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextInputLayout confirmLayout, TextInputLayout phoneLayout,
      TextInputLayout addressLayout, AutoCompleteTextView countryDropdown) {
    // Five observed-field slots are reserved for the observables the subclass tracks.
    super(_bindingComponent, _root, 5);
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.confirmField = confirmField;
    this.phoneField = phoneField;
    this.resultList = resultList;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.confirmLayout = confirmLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.countryDropdown = countryDropdown;
  }

  /**
   * Has no body here; the concrete subclass defines it.
   */
  public abstract void executeUpdates();

  public abstract void setViewModel(@Nullable AddressViewModel viewModel);

    @NonNull
    public static SearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is null, attachToRoot has no effect and the view is returned without parent
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.address_fragment, root, attachToRoot);
    }
}
