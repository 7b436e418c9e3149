/*
 * Binds a layout whose only mapped view is an ExpandableListView and which has no data
 * expressions. setVariable acknowledges ids 111 and 112 after casting the value, so a value of the
 * wrong type throws ClassCastException. executeBindings only clears the flag set by invalidateAll,
 * and clearSelection and refreshList are empty overrides.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.faq.ExpandableFaqFragment;
import app.viewmodels.ExpandableFaqViewModel;

public final class ExpandableFaqBinding extends ExpandableListBinding2 {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Set to 4 by invalidateAll and cleared by executeBindings; nonzero means a rebind is pending.
    */
   public long dirtyFlags;

   @Override
   public final void clearSelection() {
   }

   static {
      viewIdMap.put(R.id.expandableListView, 1);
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
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = false;
      // Ids other than 111 and 112 return false; case 111 breaks and case 112 ends the switch, so
      // neither falls into the other.
      switch(variableId) {
      case 111:
         handled = true;
         ExpandableFaqFragment fragment = (ExpandableFaqFragment)variable;
         break;
      case 112:
         handled = true;
         ExpandableFaqViewModel viewModel = (ExpandableFaqViewModel)variable;
      }

      return handled;
   }

   @Override
   public final void refreshList() {
   }

   public ExpandableFaqBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Two slots: the root at 0 and the list view at 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private ExpandableFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ExpandableListView)bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
