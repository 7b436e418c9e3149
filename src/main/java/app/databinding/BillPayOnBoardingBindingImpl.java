/*
 * Binds the bill pay onboarding layout. The constructor maps the inflated views into slots, clears
 * their layout tags and calls invalidateAll, which marks a full rebind and requests one.
 * executeBindings then attaches the click handler to the next button. A click reads the fragment
 * given through setVariable or setFragment at that moment and navigates to bill pay search with
 * true. dirtyFlags records pending work and is read, written and cleared under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.billpay.BillPayOnBoardingFragment;
import app.billpay.ActionBillPayOnBoardToBillPaySearch;
import viewmodel.BillPayOnBoardingViewModel;
import app.databinding.callback.ClickHandler;

public final class BillPayOnBoardingBindingImpl extends BillPayOnboardingBinding implements ClickHandler.ClickCallback {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   @Nullable
   public final ClickHandler clickHandler;

   @Override
   public final void refreshViews() {
   }

   static {
      // Ids map to slots of the bindings array: 5 is the pager, 6 the indicator row and 7 the
      // content text. Slots 0 and 1 hold the root and the next button without an id entry here.
      viewIdMap.put(R.id.guideline_begin, 2);
      viewIdMap.put(R.id.guideline_end, 3);
      viewIdMap.put(R.id.slider_view, 4);
      viewIdMap.put(R.id.billPay_onBoarding, 5);
      viewIdMap.put(R.id.layout_slider_indicator, 6);
      viewIdMap.put(R.id.billPay_content, 7);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copying and clearing in one locked step keeps any flag set during this pass for the
         // next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 4 is the full-rebind mark from invalidateAll, so the listener is attached once per
      // full rebind.
      if ((dirtyFlags & 4L) != 0L) {
         this.nextButton.setOnClickListener(this.clickHandler);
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
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces any pending bits with the full-rebind mark; a later setFragment adds bit 1 on
         // top.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = false;
      // Variable 47 is the view model; the layout binds nothing to it, and a wrong type throws
      // ClassCastException.
      if (46 == variableId) {
         this.setFragment((BillPayOnBoardingFragment) variable);
         handled = true;
      } else if (47 == variableId) {
         handled = true;
         this.setViewModel((BillPayOnBoardingViewModel) variable);
      }

      return handled;
   }

   @Override
   public final void setFragment(@Nullable BillPayOnBoardingFragment fragment) {
      this.mFragment = fragment;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(46);
      super.requestRebind();
   }

   @Override
   public final void setViewModel(@Nullable BillPayOnBoardingViewModel viewModel) {
      // Only stored: no dirty bit is set and no rebind is requested.
      this.mViewModel = viewModel;
   }

   @Override
   public final void onClick(int sourceId) {
      // Read at click time, so a fragment set after binding is still used; with none set the click
      // does nothing. The source id is not checked.
      NavigationFragment navigationFragment = this.mFragment;
      if (navigationFragment != null) {
         navigationFragment.navigateTo(new ActionBillPayOnBoardToBillPaySearch(true));
      }

   }

   public BillPayOnBoardingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private BillPayOnBoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[7], (ViewPager2)bindings[5], (MaterialButton)bindings[1], (LinearLayout)bindings[6], (ScrollView)bindings[0]);
      // Set before invalidateAll, which overwrites it with 4.
      this.dirtyFlags = -1L;
      this.nextButton.setTag((Object)null);
      this.scrollContainer.setTag((Object)null);
      this.setRootTag(root);
      // Created before invalidateAll so the requested rebind has a listener to attach.
      this.clickHandler = new ClickHandler(this, 1);
      this.invalidateAll();
   }
}
