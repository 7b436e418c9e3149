/*
 * Concrete binding for a settings section header: mapBindings finds the title TextView and the
 * view_hr_before and view_hr_after views, and only the title goes to the SingleTextBinding base.
 * The constructor clears the root tag, attaches the binding to the root and invalidates it;
 * dirtyFlags then goes through the same set-and-clear cycle as the other bindings here, using bit
 * 0x1 instead of 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belrarix.rapidpay.R;

public final class SettingsHeaderBinding extends SingleTextBinding {

    /**
     * txt_title maps to slot 2, which the constructor casts to TextView; slot 0 is the
     * ConstraintLayout root, and the count of 4 passed to mapBindings covers slots 0 to 3.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.view_hr_before, 1);
        viewIndexMap.put(R.id.txt_title, 2);
        viewIndexMap.put(R.id.view_hr_after, 3);
    }

    public SettingsHeaderBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 4, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private SettingsHeaderBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2]);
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
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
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

}
