/*
 * Two-way binding between labelText and the public notificationType field of a
 * NotificationSettings item. In the forward direction, setItem sets bit 0x1 and executeBindings
 * copies item.notificationType into labelText. In the reverse direction, the text watcher calls
 * txtSubNameListener, which writes the view's current text back into the item's field. The watcher
 * is attached only when bit 0x2 is set, so invalidateAll, including the constructor's call,
 * installs it; later item changes do not.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.notification.NotificationSettings;

import com.belrarix.rapidpay.R;

public final class SectionSubNameBinding extends ContainerTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only slot 2 is found by id; slots 0 and 1 go to the superclass as the root layout and
    // labelText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_sectionSubName, 2);
  }

  /**
   * Called by the watcher attached in executeBindings whenever labelText changes. It reads the
   * text as a String and stores it on the item bound at that moment.
   */
  public final InverseBindingListener txtSubNameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of item.notificationType
        //         is item.notificationType = callbackArg_0
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(labelText);
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        app.notification.NotificationSettings item = SectionSubNameBinding.this.mItem;

        // With no item bound, the edited text is dropped rather than stored anywhere.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // A plain field write, which sets no dirty bit, so it does not start a rebind of
            // labelText.
            item.notificationType = callbackArg_0;
        }
    }
  };

  public SectionSubNameBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Three slots and no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SectionSubNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Both views were located by their tags, so the tags are cleared.
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full bind. Through the 0x3 mask it refreshes the text, and through its own
        // check it attaches the text watcher.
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
    // 155 is the id this binding answers to; other ids return false. A value that is not a
    // NotificationSettings throws ClassCastException at the cast.
    if (155 == variableId) {
      setItem((app.notification.NotificationSettings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable app.notification.NotificationSettings Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property 155 are notified, then a rebind is scheduled.
    notifyPropertyChanged(155);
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
      // The flags are taken and cleared together under the lock, so a change during this bind is
      // kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemNotificationType = null;
    app.notification.NotificationSettings item = this.mItem;

    // For example, after setItem alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the text is
    // refreshed, but 0x1 & 0x2 is zero, so the watcher is not attached again.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves the string null, and null is then written to the view.
        if (item != null) {
          // read item.notificationType
          itemNotificationType = item.notificationType;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // In a full bind, this runs before the watcher is attached, so the first text set does not
      // call txtSubNameListener. Later sets, once the watcher is in place, do call it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemNotificationType);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Only the after-change listener is supplied, as txtSubNameListener; the three callback
      // slots are passed as null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtSubNameListener);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
