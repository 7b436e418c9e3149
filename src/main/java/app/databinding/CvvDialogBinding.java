/*
 * Binds a CVV dialog layout that has no binding expressions. It maps the root and five id'd views,
 * hands them to the FormFieldsBinding constructor and otherwise keeps only a dirty flag. Each call
 * to executeBindings clears that flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class CvvDialogBinding extends FormFieldsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot index the view receives in the bindings array; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_input_cvv, 2);
        sViewsWithIds.put(R.id.edt_cvv, 3);
        sViewsWithIds.put(R.id.txt_pos, 4);
        sViewsWithIds.put(R.id.txt_neg, 5);
    }
    public CvvDialogBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CvvDialogBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: edt_cvv from slot 3,
        // its input layout from 2, txt_neg from 5, txt_pos from 4 and the title from 1.
        super(bindingComponent, root,
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; clearing the flag only ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
