/*
 * Concrete binding for a bill search form that collects the layout's views into an array and hands
 * ten of them to the CardFormBinding2 constructor. It holds no variables: setVariable accepts any
 * id, onFieldChange reports no change, and executeBindings only clears the dirty state. That state
 * is one long: invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is nonzero. All three read or write it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class BillSearchBinding extends CardFormBinding2 {
  // Maps view ids to their index in the bindings array.
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slot 0 is absent from this map, and the constructor reads bindings[0] as the root
    // ConstraintLayout.
    VIEW_IDS.put(R.id.guideline_begin, 1);
    VIEW_IDS.put(R.id.guideline_end, 2);
    VIEW_IDS.put(R.id.txt_search_bills, 3);
    VIEW_IDS.put(R.id.img_close, 4);
    VIEW_IDS.put(R.id.txt_from, 5);
    VIEW_IDS.put(R.id.guideline_center, 6);
    VIEW_IDS.put(R.id.txt_input_exp_month, 7);
    VIEW_IDS.put(R.id.txt_exp_month, 8);
    VIEW_IDS.put(R.id.txt_input_exp_year, 9);
    VIEW_IDS.put(R.id.txt_exp_year, 10);
    VIEW_IDS.put(R.id.txt_input_no_of_months, 11);
    VIEW_IDS.put(R.id.txt_months, 12);
    VIEW_IDS.put(R.id.view_divider, 13);
    VIEW_IDS.put(R.id.txt_payee_nickname, 14);
    VIEW_IDS.put(R.id.edt_nickname, 15);
    VIEW_IDS.put(R.id.txt_payee_accountId, 16);
    VIEW_IDS.put(R.id.edt_payee_account_id, 17);
    VIEW_IDS.put(R.id.button_search, 18);
  }

  /**
   * Starting at -1 makes hasPendingBindings true before any invalidation, and the constructor then
   * sets it to 1 through invalidateAll.
   */
  public long dirtyFlags = -1;

  public BillSearchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The array size of 19 covers slots 0 through 18, matching the highest index, 18, in VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
  }

  private BillSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 18, 15, 17, 4, 8, 10, 7, 9, 11 and 12 are passed, in the order the superclass
    // constructor takes them. Slots 1, 2, 3, 5, 6, 13, 14 and 16 are mapped but not kept.
    super(bindingComponent, root,
        (MaterialButton) bindings[18],
        (TextInputEditText) bindings[15],
        (TextInputEditText) bindings[17],
        (ImageView) bindings[4],
        (AutoCompleteTextView) bindings[8],
        (AutoCompleteTextView) bindings[10],
        (TextInputLayout) bindings[7],
        (TextInputLayout) bindings[9],
        (TextInputLayout) bindings[11],
        (AutoCompleteTextView) bindings[12]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root links this binding to its view, so the library can look the binding up from
    // that view later.
    setRootTag(root);
    // Sets the dirty state to 1 and requests a rebind, so executeBindings runs once and resets it
    // to 0.
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    switch (variableId) {
      default:
        // Returns true for every id, so callers see any variable as accepted even though nothing
        // is stored.
        return true;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Plain assignment: any earlier value, including the initial -1, is replaced by 1.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
