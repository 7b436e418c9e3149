/*
 * Builds the paycard registration binding from a slot array filled by mapBindings, handing each
 * view to the base constructor in a fixed order. The two setters store their variable, set one
 * dirty bit, notify the property and request a rebind. executeBindings only resets the flags and
 * touches no view, so hasPendingBindings is true just between a setter or invalidateAll and the
 * next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.telratro.SytaZoViewModel;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.sytazo.SytaZoFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for register_paycard_fragment. The scroll view is the root (slot 0); every other view is
 * reached by id. The layout binds no expressions, so the variables are only kept for the screen.
 */
public final class SytaZoBindingImpl extends SytaZoBinding {
  /**
   * Maps each view id to its slot; a view missing from the inflated tree leaves its slot null, and
   * the constructor's cast then passes null on.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because slot 0 is the root; the highest slot is 27, so 27 + 1 = 28 slots
    // are requested from mapBindings.
    sViewsWithIds.put(R.id.register_paycard_submit_button, 1);
    sViewsWithIds.put(R.id.register_paycard_first_name_input, 2);
    sViewsWithIds.put(R.id.register_paycard_last_name_input, 3);
    sViewsWithIds.put(R.id.register_paycard_state_dropdown, 4);
    sViewsWithIds.put(R.id.register_paycard_street_input, 5);
    sViewsWithIds.put(R.id.register_paycard_address_line2_input, 6);
    sViewsWithIds.put(R.id.register_paycard_city_input, 7);
    sViewsWithIds.put(R.id.register_paycard_zip_code_input, 8);
    sViewsWithIds.put(R.id.register_paycard_card_icon, 9);
    sViewsWithIds.put(R.id.register_paycard_switch_view, 10);
    sViewsWithIds.put(R.id.register_paycard_title_text, 11);
    sViewsWithIds.put(R.id.register_paycard_subtitle_text, 12);
    sViewsWithIds.put(R.id.register_paycard_header_text, 13);
    sViewsWithIds.put(R.id.register_paycard_first_name_layout, 14);
    sViewsWithIds.put(R.id.register_paycard_first_name_label, 15);
    sViewsWithIds.put(R.id.register_paycard_last_name_label, 16);
    sViewsWithIds.put(R.id.register_paycard_address_label, 17);
    sViewsWithIds.put(R.id.register_paycard_last_name_layout, 18);
    sViewsWithIds.put(R.id.register_paycard_street_layout, 19);
    sViewsWithIds.put(R.id.register_paycard_address_line2_layout, 20);
    sViewsWithIds.put(R.id.register_paycard_city_layout, 21);
    sViewsWithIds.put(R.id.register_paycard_zip_layout, 22);
    sViewsWithIds.put(R.id.register_paycard_state_layout, 23);
    sViewsWithIds.put(R.id.register_paycard_phone_layout, 24);
    sViewsWithIds.put(R.id.register_paycard_phone_label, 25);
    sViewsWithIds.put(R.id.register_paycard_state_label, 26);
    sViewsWithIds.put(R.id.register_paycard_country_dropdown, 27);
  }

  /** Bit 0 fragment, bit 1 view model, bit 2 full rebind. */
  public long mDirtyFlags = -1L;

  public SytaZoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the tree once and fills all 28 slots before the private constructor reads
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
  }

  private SytaZoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order must match the base constructor's parameter order; swapping two slots of the same
    // type still compiles but binds the wrong view.
    super(bindingComponent, root,
        (MaterialButton) bindings[1],
        (TextInputEditText) bindings[2],
        (TextInputEditText) bindings[3],
        (AutoCompleteTextView) bindings[4],
        (TextInputEditText) bindings[5],
        (TextInputEditText) bindings[6],
        (TextInputEditText) bindings[7],
        (TextInputEditText) bindings[8],
        (ImageView) bindings[9],
        (ScrollView) bindings[0],
        (SwitchCompat) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextInputLayout) bindings[14],
        (TextView) bindings[15],
        (TextView) bindings[16],
        (TextView) bindings[17],
        (TextInputLayout) bindings[18],
        (TextInputLayout) bindings[19],
        (TextInputLayout) bindings[20],
        (TextInputLayout) bindings[21],
        (TextInputLayout) bindings[22],
        (TextInputLayout) bindings[23],
        (TextInputLayout) bindings[24],
        (TextView) bindings[25],
        (TextView) bindings[26],
        (AutoCompleteTextView) bindings[27]);
    // Clears the root's tag before setRootTag marks the root with this binding.
    if (this.scrollView != null) {
      this.scrollView.setTag(null);
    }
    setRootTag(root);
    // Starts with the full-rebind bit set and a pass scheduled, so pending work exists from
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment drops earlier fragment and view model bits, which has no effect since
      // executeBindings reads no bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Example: after setFragment the flags are 0x1, so this returns true until executeBindings
      // sets them to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stays true only for the two known ids; any other id returns false and changes nothing.
    boolean variableSet = true;
    // 215 is sytaZoFragment and 216 sytaZoViewModel in the variable names of the mapper.
    if (215 == variableId) {
      setFragment((SytaZoFragment) variable);
    } else if (216 == variableId) {
      setViewModel((SytaZoViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SytaZoViewModel viewModel) {
    // Only the field and bit 0x2 change; no view reads the new view model.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable SytaZoFragment fragment) {
    // Only the field and bit 0x1 change; observers of property 215 are notified, but no view is
    // updated.
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(215);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no field change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Drops every bit the same way, because there is no expression to evaluate for any of them.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
