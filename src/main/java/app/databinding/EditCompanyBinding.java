/*
 * Binds a company input layout: an AutoCompleteTextView inside a TextInputLayout within a
 * ConstraintLayout, plus an icon and its card that are only located. No variables or observable
 * fields are wired, so executeBindings only clears the dirty bits and onFieldChange returns false
 * for every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class EditCompanyBinding extends AutoCompleteInputBinding {
    /**
     * Only bit 1 is used. invalidateAll sets it, and hasPendingBindings reports it until
     * executeBindings clears it.
     */
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public EditCompanyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 5 slots: the root at 0 and the four ids of sViewsWithIds at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private EditCompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is edt_company and bindings[3] is txt_input_company, as mapped in the static
        // block.
        super(bindingComponent, root, (AutoCompleteTextView) bindings[4], (ConstraintLayout) bindings[0], (TextInputLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        this.inputContainer.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 set above with 1, queuing one pass after construction.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without reading the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_company_icon, 1);
        sViewsWithIds.put(R.id.company_icon, 2);
        sViewsWithIds.put(R.id.txt_input_company, 3);
        sViewsWithIds.put(R.id.edt_company, 4);
    }
}
