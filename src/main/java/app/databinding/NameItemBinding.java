/*
 * Binds four TextViews to the four lines of an ItemNameData variable. setItem stores the item,
 * sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags and, if bit
 * 0x1 or 0x2 is set, reads all four lines from the item and writes them to the views. A null item
 * writes null to all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.item.ItemNameData;

public final class NameItemBinding extends FourTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 5 and 6 are found by id; slot 0 is the root LinearLayout and slots 1 to 4 are the text
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linear_layout, 5);
    sViewsWithIds.put(R.id.name, 6);
  }

  public NameItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private NameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives slots 2, 3, 1 and 4 in that order, so its parameter order is not
    // slot order.
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    // mapBindings has already located these views by their tags, so each tag is cleared.
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit with no variable behind it. It falls inside the 0x3 mask in
        // executeBindings, so invalidateAll alone still rewrites all four texts.
        mDirtyFlags = 0x2L;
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
    // 136 is the id this binding answers to; other ids return false. A value that is not an
    // ItemNameData throws ClassCastException at the cast.
    if (136 == variableId) {
      setItem((ItemNameData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable ItemNameData Item) {
    // The item is stored before its bit is set, so the rebind requested below reads the new item.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property 136 are told first, then a rebind is scheduled that will run
    // executeBindings.
    notifyPropertyChanged(136);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared together under the lock, so a change that arrives during
      // this bind sets fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemFourthLine = null;
    java.lang.String itemFirstLine = null;
    java.lang.String itemThirdLine = null;
    ItemNameData item = this.mItem;
    java.lang.String itemSecondLine = null;

    // Mask 0x3 covers both the item bit and the invalidate bit; for example, flags 0x2 after
    // invalidateAll give 0x2 & 0x3 = 2, so the lines are read.
    if ((dirtyFlags & 0x3L) != 0) {

        // If the item is null, all four strings stay null.
        if (item != null) {
          // read item.fourthLine
          itemFourthLine = item.getFourthLine();
          // read item.firstLine
          itemFirstLine = item.getFirstLine();
          // read item.thirdLine
          itemThirdLine = item.getThirdLine();
          // read item.secondLine
          itemSecondLine = item.getSecondLine();
        }
    }
    // Same mask as the read step, so the views are written exactly when the lines were (re)read.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, itemFirstLine);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, itemSecondLine);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, itemThirdLine);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, itemFourthLine);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
