/*
 * Binds the offer-agreement layout without any data values. It maps nine view slots and passes two
 * check boxes and three text views to LoginEsignPopupBinding. invalidateAll sets the dirty flag to
 * 1 and executeBindings clears it, so the flag only tracks whether a rebind is scheduled.
 * setVariable accepts any id and discards the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belrarix.rapidpay.R;

public final class OfferAgreeBinding extends LoginEsignPopupBinding {
    /**
     * Slot 0 is the root. Slots 1, 2 and 7 (the guidelines and the offer promotion text) are
     * mapped here but not kept by the base binding.
     */
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.guideline_begin, 1);
        viewIndices.put(R.id.guideline_end, 2);
        viewIndices.put(R.id.electronic_agree, 3);
        viewIndices.put(R.id.txt_agree, 4);
        viewIndices.put(R.id.error_msg, 5);
        viewIndices.put(R.id.offer_promotion_agree, 6);
        viewIndices.put(R.id.txt_offer_promotion, 7);
        viewIndices.put(R.id.txt_pos, 8);
    }

    public long dirtyFlags = -1L;

    public OfferAgreeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private OfferAgreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the slots in the order 3, 5, 6, 4, 8 rather than by slot
        // number. If the layout's views change, this order must stay aligned with the base
        // parameters.
        super(bindingComponent, root,
            (CheckBox) bindings[3],
            (TextView) bindings[5],
            (CheckBox) bindings[6],
            (TextView) bindings[4],
            (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
