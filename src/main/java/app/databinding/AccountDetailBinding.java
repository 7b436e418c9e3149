/*
 * Connects one account row's radio button and two text views to an AccountItem in both directions.
 * setItem stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings later takes a
 * snapshot of the flags under the lock, clears them, and copies selected, primaryText and
 * secondaryText into the views. A full invalidation (bit 0x2) also attaches text watchers, and
 * their listeners write each edit back into whichever item is bound when the edit happens. The
 * flag word is shared by the setter and the binding pass, and every read and write of it happens
 * inside a synchronized block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accounts.AccountItem;
import com.belrarix.rapidpay.R;

// Binds an AccountItem (selection, primary text, secondary text) to the row, with two-way text binding.
public final class AccountDetailBinding extends RadioItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.accounts_detail_view, 4);
    sViewsWithIds.put(R.id.constraint_layout, 5);
    sViewsWithIds.put(R.id.radio_view, 6);
    sViewsWithIds.put(R.id.img_edit, 7);
    sViewsWithIds.put(R.id.img_edit_icon, 8);
    sViewsWithIds.put(R.id.img_bin, 9);
    sViewsWithIds.put(R.id.img_delete, 10);
  }

  // Writes edited text back into the bound item.
  public final InverseBindingListener primaryInputAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Reads the title's current text each time it changes. If no item is bound, the edit is
      // dropped and nothing is stored.
      String textString = TextViewBindingAdapter.getTextString(title);
      AccountItem item = AccountDetailBinding.this.item;
      if (item != null) {
        item.primaryText = textString;
      }
    }
  };

  /**
   * Mirror of the title listener: subtitle edits go into secondaryText, and they are ignored while
   * item is null.
   */
  public final InverseBindingListener secondaryInputAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String textString = TextViewBindingAdapter.getTextString(subtitle);
      AccountItem item = AccountDetailBinding.this.item;
      if (item != null) {
        item.secondaryText = textString;
      }
    }
  };

  /**
   * Starts with all bits set, so the binding counts as pending before the constructor's
   * invalidateAll runs. Bit 0x1 means the item was replaced and 0x2 means a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public AccountDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 11 is the size of the bindings array, slots 0 to 10, one past the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private AccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the delete image (slot 10), the radio_view layout (slot 6) and the three tagged views
    // in slots 1 to 3 to the superclass in its parameter order. The superclass exposes them as
    // radioButton, title and subtitle.
    super(bindingComponent, root
        , (ImageView) bindings[10]
        , (RadioButton) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    final CardView accountsDetailCard = (CardView) bindings[4];
    final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[5];
    final ConstraintLayout imgBin = (ConstraintLayout) bindings[9];
    final ConstraintLayout imgEdit = (ConstraintLayout) bindings[7];
    final ImageView imgEditIcon = (ImageView) bindings[8];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.radioButton.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so views show item data even when setItem is never called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
              // Assigns rather than ORs, so any pending 0x1 is replaced. Nothing is lost, because
              // executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
              mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still due. The flags return to 0 only in executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 206 is accepted, the same id setItem notifies. Any other id returns false
    // and leaves the binding untouched.
    if (206 == variableId) {

            setItem((AccountItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change inside an AccountItem does not by itself
    // trigger a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flags while holding the lock means a setItem call during the pass sets a
        // fresh bit for the next pass instead of having it wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    AccountItem item = this.item;
    // Either bit refreshes the views. For example, after setItem alone the flags are 0x1: the
    // views update but the watchers are not reattached. After invalidateAll the flags are 0x2:
    // both happen.
    long itemFlags = dirtyFlags & 0x3L;
    String secondaryText;
    String primaryText;
    boolean checked;
    if (itemFlags != 0L) {
      Boolean selected;
      if (item != null) {
        secondaryText = item.secondaryText;
        primaryText = item.primaryText;
        selected = item.selected;
      } else {
        selected = null;
        secondaryText = null;
        primaryText = null;
      }
      // A null selected value, including the case where no item is bound, unboxes to false and
      // leaves the radio button unchecked.
      checked = ViewDataBinding.safeUnbox(selected);
    } else {
      checked = false;
      secondaryText = null;
      primaryText = null;
    }
    if (itemFlags != 0L) {
      CompoundButtonBindingAdapter.setChecked(radioButton, checked);
      TextViewBindingAdapter.setText(title, primaryText);
      TextViewBindingAdapter.setText(subtitle, secondaryText);
    }
    // Text watchers are attached only on a full rebind.
    if ((dirtyFlags & 0x2L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(title, null, null, null, primaryInputAttrChanged);
      TextViewBindingAdapter.setTextWatcher(subtitle, null, null, null, secondaryInputAttrChanged);
    }
  }

  @Override
  public final void setItem(@Nullable AccountItem b) {
        // The field is assigned before the dirty bit is set, so the pass that follows reads the
        // new item.
        this.item = b;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Notifies property observers of this binding with the same id that setVariable
                // accepts.
                notifyPropertyChanged(206);
                super.requestRebind();
  }
}
