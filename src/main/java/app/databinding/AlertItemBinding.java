/*
 * Binds an alert row: a SwitchCompat shows the AlertSetting's checked state and a TextView shows
 * its type. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the instance lock, and when either low bit is
 * set it copies the view model's values into both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public final class AlertItemBinding extends SwitchSettingBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.constraint_layout_toggle, 3);
    idIndexMap.put(R.id.divider, 4);
  }


  public long mDirtyFlags = -1;

  public AlertItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Five slots: the root at 0, the TextView at 1 and the SwitchCompat at 2 found by binding tag,
    // then the two id-mapped views at 3 and 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexMap));
  }

  private AlertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        ,(android.view.View) bindings[4]
        ,(androidx.appcompat.widget.SwitchCompat) bindings[2]
        ,(android.widget.TextView) bindings[1]
        );
    // View that the base binding does not hold; the cast only checks its type
    ConstraintLayout toggleLayout = (ConstraintLayout) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.toggle.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind; executeBindings tests the mask 0x3, so this alone refreshes
        // both views.
        mDirtyFlags = 2;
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
    if (27 == variableId) {
      setViewModel((app.alert.AlertSetting) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.alert.AlertSetting ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR-ing keeps any pending bit: right after the constructor's invalidateAll the flags go
      // from 2 to 3, and the next executeBindings still sees both.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsChecked = false;
    app.alert.AlertSetting viewModel = mViewModel;
    java.lang.String viewModelType = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null view model leaves the defaults above, so the toggle ends unchecked and the label
        // gets null text.
        if (viewModel != null) {
          // read viewModel.isChecked
          viewModelIsChecked = viewModel.isChecked();
          // read viewModel.type
          viewModelType = viewModel.getType();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelIsChecked);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelType);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
