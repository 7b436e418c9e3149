/*
 * Binding for a layout holding a text input field inside a text layout, with no bound values. It
 * finds the views and clears the root's tag, and its binding pass only resets the dirty flag.
 * invalidateAll sets flag 1, so hasPendingBindings reports true until the next executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;

public final class TextFieldBinding extends BaseLayoutBinding {

    /**
     * Slot 1 receives the text layout and slot 2 the edit field; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.textLayout, 1);
        viewIds.put(R.id.edt_field, 2);
    }

    public TextFieldBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // 3 is the size of the view array that mapBindings returns.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIds));
    }

    // Views are looked up once before the base class is built.
    private TextFieldBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view);
        this.dirtyFlags = -1;
        TextInputEditText field = (TextInputEditText) mapBindings[2];
        TextInputLayout textLayout = (TextInputLayout) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Nothing is bound, so a pass only clears the flag, under the same lock that invalidateAll and
     * hasPendingBindings use.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields exist here, so field changes are never acted on.
     */
    @Override
    public final boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
