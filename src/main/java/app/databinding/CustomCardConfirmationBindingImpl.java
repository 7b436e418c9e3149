/*
 * Shows the result of a custom card order and closes the screen when the icon is clicked. setState
 * and setFragment store their variable and OR a dirty bit. executeBindings takes and clears the
 * bits, observes the view model's orderResult LiveData and picks success or error strings. A later
 * change to that LiveData returns through onFieldChange, which sets bit 1 and causes another bind.
 * The single ClickHandler routes icon clicks to onClick, which asks the fragment's activity to go
 * back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.customcard.CustomCardConfirmationFragment;
import app.customcard.viewmodel.CustomCardViewModel;
import app.databinding.callback.ClickHandler;

public final class CustomCardConfirmationBindingImpl extends CustomCardConfirmationBinding implements ClickHandler.ClickCallback {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Bits: 1 means orderResult changed, 2 state set, 4 fragment set, 8 full invalidate.
    */
   public long dirtyFlags;
   /**
    * Created once in the constructor and attached to the icon whenever bit 8 is set.
    */
   @Nullable
   public final ClickHandler clickHandler;

   static {
      viewIdMap.put(R.id.guideline_begin, 4);
      viewIdMap.put(R.id.guideline_end, 5);
      viewIdMap.put(R.id.text_heading, 6);
   }

   @Override
   public final void executeBindings() {
      String subTitle = null;
      long dirtyFlags;
      synchronized(this) {
         // Taking and clearing the flags under the lock means changes that arrive during this pass
         // queue a later pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      LiveData orderResult = null;
      String title = null;
      CustomCardViewModel state = this.mState;
      // Mask 11 is bits 1, 2 and 8: the texts depend on the state and its orderResult, and a full
      // invalidate redraws everything.
      if ((11L & dirtyFlags) != 0L) {
         if (state != null) {
            orderResult = state.orderResult;
         }

         // Registers orderResult as local field 0, so later values reach onFieldChange case 0.
         this.updateLiveDataRegistration(0, orderResult);
         // A null LiveData or null value unboxes to false, so the error strings show until a
         // result arrives; a value of true picks custom_card_order_success and
         // custom_card_order_msg.
         boolean isSuccess = ViewDataBinding.safeUnbox(orderResult != null ? (Boolean)orderResult.getValue() : null);
         if ((dirtyFlags & 11L) != 0L) {
            if (isSuccess) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }

            if (isSuccess) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }

         // The string held in title is set on messageText, and subTitle on titleText, further
         // down.
         title = this.messageText.getResources().getString(isSuccess ? R.string.custom_card_order_success : R.string.txt_error);
         if (isSuccess) {
            subTitle = this.titleText.getResources().getString(R.string.custom_card_order_msg);
         } else {
            subTitle = this.titleText.getResources().getString(R.string.custom_card_order_error);
         }
      }

      // The handler object never changes, so only a full invalidate attaches it.
      if ((8L & dirtyFlags) != 0L) {
         this.iconView.setOnClickListener(this.clickHandler);
      }

      if ((11L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, subTitle);
         TextViewBindingAdapter.setText(this.messageText, title);
      }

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
      switch(localFieldId) {
      case 0:
         return this.onChangeStateOrderResult((MutableLiveData)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Returning true marks the binding dirty so the framework schedules a rebind; other field ids
    * return false.
    */
   private boolean onChangeStateOrderResult(MutableLiveData<Boolean> paramMutableLiveData, int fieldId) {
      boolean result = false;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      default:
         return result;
      }
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = false;
      // Unknown ids return false, and a value of the wrong type throws ClassCastException.
      if (93 == variableId) {
         handled = true;
         this.setState((CustomCardViewModel)variable);
      } else if (92 == variableId) {
         handled = true;
         this.setFragment((CustomCardConfirmationFragment)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setState(@Nullable CustomCardViewModel state) {
      this.mState = state;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      // Notifies observers of property 93, then schedules the rebind that applies bit 2.
      this.notifyPropertyChanged(93);
      super.requestRebind();
   }

   @Override
   public final void setFragment(@Nullable CustomCardConfirmationFragment fragment) {
      this.mFragment = fragment;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(92);
      super.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      // With no fragment set a click does nothing; requireActivity throws if the fragment is not
      // attached.
      Fragment fragment = this.mFragment;
      if (fragment != null) {
         fragment.requireActivity().onBackPressed();
      }

   }

   public CustomCardConfirmationBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Seven slots: the root at 0, the three bound views at 1 to 3, and the three mapped ids at 4
      // to 6.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private CustomCardConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.iconView.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.messageText.setTag((Object)null);
      this.setRootTag(root);
      // Source id 1 is the only one created here, so onClick does not look at sourceId.
      this.clickHandler = new ClickHandler(this, 1);
      this.invalidateAll();
   }
}
