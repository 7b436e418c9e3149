/*
 * Binds the address form layout, which has no data expressions. The constructor maps tagged views
 * into a 14-slot array and hands thirteen of them to the parent binding. The dirty-flag methods
 * only track whether a rebind is queued: invalidateAll sets a flag and requests a rebind, and
 * executeBindings just clears it, so hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class AddressFormBinding extends FormInputBinding {
   /**
    * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root, so
    * these ids fill slots 1 to 13.
    */
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Nonzero while a rebind is pending; read and changed under this binding's monitor after
    * construction.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(R.id.guideline_begin, 1);
      viewIdMap.put(R.id.guideline_end, 2);
      viewIdMap.put(R.id.image_close, 3);
      viewIdMap.put(R.id.txt_title1, 4);
      viewIdMap.put(R.id.txt_input_state, 5);
      viewIdMap.put(R.id.edt_state, 6);
      viewIdMap.put(R.id.txt_input_city, 7);
      viewIdMap.put(R.id.edt_city, 8);
      viewIdMap.put(R.id.txt_title2, 9);
      viewIdMap.put(R.id.txt_input_zip, 10);
      viewIdMap.put(R.id.edt_zip, 11);
      viewIdMap.put(R.id.txt_error, 12);
      viewIdMap.put(R.id.button_search, 13);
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }

   private AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot index comes from viewIdMap, so slot 13 is the search button, slot 3 the close
      // image and slot 6 the state field; the casts must follow the parameter order of the parent
      // constructor.
      super(bindingComponent, root, (Button)bindings[13], (TextInputEditText)bindings[8], (AutoCompleteTextView)bindings[6], (TextInputEditText)bindings[11], (ImageView)bindings[3], (TextView)bindings[12], (TextInputLayout)bindings[7], (TextInputLayout)bindings[5], (TextInputLayout)bindings[10]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public AddressFormBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // The 14 is the highest slot index, 13, plus one for the root at slot 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }
}
