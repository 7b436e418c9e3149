/*
 * Binds the home layout's root ConstraintLayout, with the tab layout and view pager mapped to
 * slots 1 and 2. No expressions are bound, so invalidateAll only sets bit 2 and executeBindings
 * clears it. setVariable accepts id 122 after casting to HomeViewModel. inflate goes through
 * DataBindingUtil, which returns the binding registered for the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import app.home.coroutines.HomeViewModel;

public final class HomeTabsBinding extends PlainLayoutBinding {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Nonzero while a rebind is pending; accessed under this binding's monitor after construction.
    */
   public long dirtyFlags;

   @Override
   public final void refreshLayout() {
   }

   static {
      viewIdMap.put(R.id.tabLayout, 1);
      viewIdMap.put(R.id.viewPager_home1, 2);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = false;
      // A value of the wrong type throws ClassCastException; any other id returns false.
      if (122 == variableId) {
         HomeViewModel viewModel = (HomeViewModel)variable;
         handled = true;
      }

      return handled;
   }

   public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot false, the parent only supplies layout params and the view is not added
      // to it.
      return DataBindingUtil.inflate(inflater, R.layout.home_fragment, root, attachToRoot);
   }

   public HomeTabsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Three slots: the root at 0, the tab layout at 1 and the pager at 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
