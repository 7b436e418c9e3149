/*
 * Binds one notification toggle row. The switch shows the enabled flag and the label shows the
 * name, both read from notificationPreferences of the NotificationSettings passed to
 * setToggleItem. setToggleItem stores the item and sets bit 1. executeBindings applies the values
 * when bit 1 or 2 is set, and installs the label's reverse listener when bit 2 is set. Edits to
 * the label text are written back into the detail's name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import app.notification.NotificationDetail;
import app.notification.NotificationSettings;

public final class SwitchItemBinding extends SwitchRowBinding2 {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bit 1 means the toggle item was set and bit 2 a full invalidate from invalidateAll.
    */
   public long dirtyFlags;
   public final InverseBindingListener textWatcher;

   static {
      viewIdMap.put(R.id.view, 3);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean isEnabled = false;
      String labelText = null;
      NotificationSettings toggleItem = this.mToggleItem;
      if ((3L & dirtyFlags) != 0L) {
         // A null item or a null detail leaves the label null and the flag unset.
         NotificationDetail notificationDetail = toggleItem != null ? toggleItem.notificationPreferences : null;
         Boolean enabled = null;
         if (notificationDetail != null) {
            labelText = notificationDetail.name;
            enabled = notificationDetail.enabled;
         }

         // safeUnbox turns a null enabled into false, so the switch shows unchecked; enabled set
         // to TRUE checks it.
         isEnabled = ViewDataBinding.safeUnbox(enabled);
      }

      if ((3L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, isEnabled);
         TextViewBindingAdapter.setText(this.labelText, labelText);
      }

      if ((2L & dirtyFlags) != 0L) {
         // The listener object is fixed for the binding's lifetime, so it is installed only on a
         // full invalidate.
         TextViewBindingAdapter.setTextWatcher(this.labelText, null, null, null, this.textWatcher);
      }

   }

   private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (SwitchCompat)bindings[2], (TextView)bindings[1], (View)bindings[3]);
      // Follows item then detail, and skips the write if either is null at the time of the edit.
      this.textWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(SwitchItemBinding.this.labelText);
            NotificationSettings item = SwitchItemBinding.this.mToggleItem;
            if (item != null) {
               NotificationDetail detail = item.notificationPreferences;
               if (detail != null) {
                  detail.name = text;
               }
            }

         }
      };
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.toggleSwitch.setTag((Object)null);
      this.labelText.setTag((Object)null);
      this.setRootTag(root);
      // Replaces the -1 set above with bit 2, so the first bind installs the listener and applies
      // the current item.
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = false;
      // A value of the wrong type throws ClassCastException; other ids return false.
      if (155 == variableId) {
         this.setToggleItem((NotificationSettings)variable);
         handled = true;
      }

      return handled;
   }

   @Override
   public final void setToggleItem(@Nullable NotificationSettings toggleItem) {
      this.mToggleItem = toggleItem;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(155);
      super.requestRebind();
   }

   public SwitchItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Four slots: the root at 0, the label and switch at 1 and 2, and the view mapped from
      // R.id.view at 3.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }
}
