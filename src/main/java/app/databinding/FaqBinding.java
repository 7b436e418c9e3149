/*
 * Concrete binding for a list screen whose views mapBindings locates by id, handing the
 * RecyclerView to the RecyclerListBinding2 base. Construction maps four slots, clears the root's
 * layout tag, attaches this binding to the root view and marks it dirty. dirtyFlags, guarded by
 * the binding's own monitor, carries the pending state: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.faq.FaqFragment;

import app.viewmodels.FaqListener;

public final class FaqBinding extends RecyclerListBinding2 {

    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is the ConstraintLayout root
     * and rv_faq lands in slot 3, so the size 4 passed to mapBindings must stay one above the
     * largest index.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Starts at -1, every bit set, so hasPendingBindings is true from creation until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.guideline_begin, 1);
        viewIndexMap.put(R.id.guideline_end, 2);
        viewIndexMap.put(R.id.rv_faq, 3);
    }

    public FaqBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 4, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private FaqBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepted variables are type-checked but not stored
        if (116 == variableId) {
            FaqListener listener = (FaqListener) variable;
        }
        else if (1 == variableId) {
            FaqFragment fragment = (FaqFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void resetList() {

    }

    @Override
    public void refreshList() {

    }
}
