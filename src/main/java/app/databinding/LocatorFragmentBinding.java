/*
 * Binds a layout whose ConstraintLayout root holds a location view, a toggle row, a RecyclerView
 * and a message card. Seven of its views go to the base binding, the rest are only cast in the
 * constructor, and no view receives a bound value. The fragment and LocatorViewModel variables are
 * cast and dropped, and executeBindings does nothing but clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.locator.LocatorFragment;

import locator.viewmodel2.LocatorViewModel;

public final class LocatorFragmentBinding extends ImageRecyclerBinding {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.location_view, 1);
    idIndexMap.put(R.id.guideline_end, 2);
    idIndexMap.put(R.id.guideline_begin, 3);
    idIndexMap.put(R.id.constraint_layout_main, 4);
    idIndexMap.put(R.id.linear_layout_toggle, 5);
    idIndexMap.put(R.id.txt_toggle, 6);
    idIndexMap.put(R.id.img_toggle, 7);
    idIndexMap.put(R.id.rv_loc, 8);
    idIndexMap.put(R.id.constraint_layout_msg, 9);
    idIndexMap.put(R.id.cv_msg, 10);
    idIndexMap.put(R.id.img_location, 11);
    idIndexMap.put(R.id.txt_msg, 12);
  }


  public long mDirtyFlags = -1;

  public LocatorFragmentBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Thirteen slots: the root at 0 and the twelve id-mapped views at 1 to 12; every child is
    // found by id, so only the root's tag is cleared.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, idIndexMap));
  }

  private LocatorFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor's parameters, not the id map: slots 9, 7, 5, 1,
    // 8, then the two TextViews at 12 and 6.
    super(bindingComponent, root
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        ,(android.widget.ImageView) bindings[7]
        ,(android.widget.LinearLayout) bindings[5]
        ,(android.view.View) bindings[1]
        ,(androidx.recyclerview.widget.RecyclerView) bindings[8]
        ,(android.widget.TextView) bindings[12]
        ,(android.widget.TextView) bindings[6]
        );
    // Views that the base binding does not hold; the casts only check their types
    ConstraintLayout mainLayout = (ConstraintLayout) bindings[4];
    CardView messageCard = (CardView) bindings[10];
    Guideline guidelineBegin = (Guideline) bindings[3];
    Guideline guidelineEnd = (Guideline) bindings[2];
    ImageView locationImage = (ImageView) bindings[11];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs; 4 carries no
        // other meaning here.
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
    if (138 == variableId) {
      // The casts reject a wrong-typed variable with ClassCastException; null passes and nothing
      // is stored.
      LocatorFragment fragment = (LocatorFragment) variable;
    }
    else if (140 == variableId) {
      LocatorViewModel viewModel = (LocatorViewModel) variable;
    }
    else {
      // Ids other than 138 and 140 return false, so the caller learns this layout has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment() {}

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
