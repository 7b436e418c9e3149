/*
 * Holds the views of a month and year input popup: a title, a close image, a subtitle, two text
 * input layouts with their edit texts, an error message and two action texts. Nine of them go to
 * the base binding, and the title and input box are only cast here. setVariable accepts any id
 * without storing anything, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class MonthYearPopupBinding extends InputFormBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.txt_title, 1);
    idIndexMap.put(R.id.image_close, 2);
    idIndexMap.put(R.id.txt_sub_title, 3);
    idIndexMap.put(R.id.input_box, 4);
    idIndexMap.put(R.id.txt_input_month, 5);
    idIndexMap.put(R.id.edt_month, 6);
    idIndexMap.put(R.id.txt_input_year, 7);
    idIndexMap.put(R.id.edt_year, 8);
    idIndexMap.put(R.id.error_msg, 9);
    idIndexMap.put(R.id.txt_pos, 10);
    idIndexMap.put(R.id.txt_neg, 11);
  }


  public long mDirtyFlags = -1;

  public MonthYearPopupBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Twelve slots: the root at 0 and the eleven id-mapped views at 1 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idIndexMap));
  }

  private MonthYearPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 6 comes first and the last two action
    // texts are passed as slot 11 then slot 10.
    super(bindingComponent, root
        ,(com.google.android.material.textfield.TextInputEditText) bindings[6]
        ,(com.google.android.material.textfield.TextInputEditText) bindings[8]
        ,(android.widget.TextView) bindings[9]
        ,(android.widget.ImageView) bindings[2]
        ,(com.google.android.material.textfield.TextInputLayout) bindings[5]
        ,(com.google.android.material.textfield.TextInputLayout) bindings[7]
        ,(android.widget.TextView) bindings[11]
        ,(android.widget.TextView) bindings[10]
        ,(android.widget.TextView) bindings[3]
        );
    // Views that the base binding does not hold; the casts only check their types
    ConstraintLayout inputBox = (ConstraintLayout) bindings[4];
    TextView titleText = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only value set here, and hasPendingBindings reads it just as nonzero.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
