/*
 * Binds the image-status layout that is used as an included block, and binds no values. It maps
 * seven view slots and hands a group, the root ConstraintLayout and three text views to
 * IncludedImgStatusBinding. invalidateAll sets the single dirty bit and schedules a rebind, and
 * executeBindings just clears it, so after construction hasPendingBindings is true only until the
 * next executeBindings. setVariable accepts every id and value without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.belrarix.rapidpay.R;

public final class CustomCardStatusBinding extends IncludedImgStatusBinding {
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.txt_img_status, 1);
        viewIndices.put(R.id.txt_img_status_msg, 2);
        viewIndices.put(R.id.txt_terms, 3);
        viewIndices.put(R.id.view_divider, 4);
        viewIndices.put(R.id.txt_order_custom_card, 5);
        viewIndices.put(R.id.grp_order_custom_card, 6);
    }

    public long dirtyFlags = -1L;

    public CustomCardStatusBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private CustomCardStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (Group) bindings[6],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3]);
        // statusLayout is the root view from slot 0. Its tag is cleared after mapping, and
        // setRootTag then ties the root to this binding.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
         // Returning true reports the variable as handled for any id, even though nothing is kept.
         return true; 
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
