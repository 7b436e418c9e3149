/*
 * Two-way binds a RecipientAccountInfo to two text views: primaryText shows getPaymentInfo and
 * secondaryText shows getPaymentType. setAccountInfo stores the model and sets bit 1.
 * executeBindings copies values into the views when bit 1 or 2 is set, and installs the text
 * watchers when bit 2 is set. Each watcher reads its view's text on every change and writes it
 * back into the current model through the matching setter.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

public final class RecipientAccountBinding4 extends RecipientAccountBinding3 {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bit 1 means accountInfo was set and bit 2 a full invalidate; both are read and cleared
    * together in executeBindings.
    */
   public long dirtyFlags;
   /**
    * Reverse listeners are built in the constructor before invalidateAll, so they exist before any
    * bind installs them.
    */
   public final InverseBindingListener primaryTextWatcher;
   public final InverseBindingListener secondaryTextWatcher;

   @Override
   public final void executeBindings() {
      String appearanceRecipientAccountInfo = null;
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RecipientAccountInfo accountInfo = this.mAccountInfo;
      String secondaryTextString;
      // When the model is null both strings stay null, so the views are cleared instead of keeping
      // old text.
      if ((3L & dirtyFlags) != 0L && accountInfo != null) {
         secondaryTextString = accountInfo.getPaymentType();
         appearanceRecipientAccountInfo = accountInfo.getPaymentInfo();
      } else {
         secondaryTextString = null;
      }

      if ((3L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.primaryText, appearanceRecipientAccountInfo);
         TextViewBindingAdapter.setText(this.secondaryText, secondaryTextString);
      }

      if ((2L & dirtyFlags) != 0L) {
         // Only the after-change hook is supplied; the before-change and on-change slots are null.
         TextViewBindingAdapter.setTextWatcher(this.primaryText, null, null, null, this.primaryTextWatcher);
         TextViewBindingAdapter.setTextWatcher(this.secondaryText, null, null, null, this.secondaryTextWatcher);
      }

   }

   public RecipientAccountBinding4(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Eleven slots: the root at 0, the two text views at 1 and 2, and the mapped ids at 3 to 10.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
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
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      // Any other id returns false and leaves the model unchanged.
      if (205 == variableId) {
         this.setAccountInfo((RecipientAccountInfo)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setAccountInfo(@Nullable RecipientAccountInfo accountInfo) {
      this.mAccountInfo = accountInfo;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Notifies observers of property 205, then schedules the rebind that applies bit 1.
      this.notifyPropertyChanged(205);
      super.requestRebind();
   }

   private RecipientAccountBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (CardView)bindings[3], (TextView)bindings[5], (ConstraintLayout)bindings[4], (ImageView)bindings[10], (ImageView)bindings[6], (ImageView)bindings[9], (ConstraintLayout)bindings[8], (TextView)bindings[2], (TextView)bindings[1]);
      this.primaryTextWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            // If no model is set at the time of the edit, the text is dropped.
            String text = TextViewBindingAdapter.getTextString(RecipientAccountBinding4.this.primaryText);
            RecipientAccountInfo info = RecipientAccountBinding4.this.mAccountInfo;
            if (info != null) {
               info.setPaymentInfo(text);
            }
         }
      };
      this.secondaryTextWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(RecipientAccountBinding4.this.secondaryText);
            RecipientAccountInfo info = RecipientAccountBinding4.this.mAccountInfo;
            if (info != null) {
               info.setPaymentType(text);
            }
         }
      };
      // invalidateAll below replaces this with bit 2 alone.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.primaryText.setTag((Object)null);
      this.secondaryText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      viewIdMap.put(R.id.card_view_payment, 3);
      viewIdMap.put(R.id.choose_preference, 4);
      viewIdMap.put(R.id.choose_card_type, 5);
      viewIdMap.put(R.id.img_dropdown, 6);
      viewIdMap.put(R.id.img_card_select, 7);
      viewIdMap.put(R.id.rapidCardAccount, 8);
      viewIdMap.put(R.id.img_payment_card, 9);
      viewIdMap.put(R.id.img_check, 10);
   }
}
