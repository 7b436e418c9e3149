/*
 * Holds the views of a layout with two guidelines, a text, a SwitchCompat, an info text and a
 * divider; only the SwitchCompat goes to the base binding. The fragment and PellaTorViewModel
 * variables are cast and dropped, and the no-argument setters are empty. executeBindings only
 * clears the dirty flags, so this binding does not drive the switch state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.pellator.PellaTorFragment;

import app.pellator.viewmodel.PellaTorViewModel;

public final class PellaTorFragmentBinding extends SwitchOnlyBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.guideline_begin, 1);
    idIndexMap.put(R.id.guideline_end, 2);
    idIndexMap.put(R.id.txt_balance_sneak, 3);
    idIndexMap.put(R.id.switch_sneak_peak, 4);
    idIndexMap.put(R.id.sneak_peak_info, 5);
    idIndexMap.put(R.id.view_hr, 6);
  }


  public long mDirtyFlags = -1;

  public PellaTorFragmentBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idIndexMap));
  }

  private PellaTorFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The SwitchCompat comes from slot 4, the one mapped from its id above.
    super(bindingComponent, root
        ,(androidx.appcompat.widget.SwitchCompat) bindings[4]
        );
    // Views that the base binding does not hold; the casts only check their types
    Guideline guidelineBegin = (Guideline) bindings[1];
    Guideline guidelineEnd = (Guideline) bindings[2];
    TextView sneakPeakInfo = (TextView) bindings[5];
    TextView balanceSneakText = (TextView) bindings[3];
    View divider = (View) bindings[6];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only nonzero matters: hasPendingBindings reports true until executeBindings resets the
        // flags to 0.
        mDirtyFlags = 4;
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
    // The variables are only type-checked; this layout binds nothing from them
    if (41 == variableId) {
      // A wrong-typed variable fails this cast with ClassCastException; null passes and the value
      // is dropped.
      PellaTorFragment fragment = (PellaTorFragment) variable;
    }
    else if (42 == variableId) {
      PellaTorViewModel viewModel = (PellaTorViewModel) variable;
    }
    else {
      // Ids other than 41 and 42 return false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment() {}

  @Override
  public void setViewModel() {}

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
