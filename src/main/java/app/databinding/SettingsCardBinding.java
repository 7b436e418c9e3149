/*
 * Binds a pay-card settings row: the title text shows the service type read from a PayCardSettings
 * model. setViewModel stores the model, sets bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the flags and sets the title when the model bit or the first-pass bit 0x2
 * is dirty. A null model clears the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.paycard.PayCardSettings;
import com.belrarix.rapidpay.R;

public final class SettingsCardBinding extends ImageTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 are views with no expressions; slot 0 is the root card and slot 1 the title,
    // giving five slots in all.
    sViewsWithIds.put(R.id.constraint_layout, 2);
    sViewsWithIds.put(R.id.img_settings, 3);
    sViewsWithIds.put(R.id.img_next, 4);
  }

  public SettingsCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SettingsCardBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 3, the settings image, and slot 1, the title, go to the base class as its fields.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[1]);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
    ImageView imgNext = (ImageView) bindings[4];
    CardView cardView = (CardView) bindings[0];
    cardView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 2 is the first-pass bit. Since 2 & 3 = 2, the title is written on the first pass even
      // before any model is set, and it starts out cleared.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 183 matches the id that setViewModel passes to notifyPropertyChanged; any other id returns
    // false.
    if (183 == variableId) {
      setViewModel((PayCardSettings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable PayCardSettings viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The model is stored before the bit is set, so the next pass reads the new model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(183);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every field returns false, so no observed change marks this binding dirty. The title updates
    // only when setViewModel is called again.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a setViewModel call during the pass sets
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PayCardSettings viewModel = mViewModel;
    String viewModelServiceType = null;

    // After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the service type is read. With
    // flags 0 nothing is read and the title keeps its text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.serviceType
        viewModelServiceType = viewModel.getPayCardServiceType();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelServiceType);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
