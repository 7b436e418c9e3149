/*
 * Binds an amount-input layout that has no bindable variables and no observed fields. The
 * constructor maps 7 slots once, passes six views to the superclass and invalidates;
 * executeBindings then only clears dirtyFlags, so a binding pass is pure bookkeeping.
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

public final class AmountInputBinding2 extends AmountInputBindingBase
{
    @Nullable public static final SparseIntArray VIEW_ID_MAP;

    public long dirtyFlags = -1L;

    @Override public final void executeBindings()
    {
        synchronized(this){ dirtyFlags = 0L; }
    }

    @Override public final boolean hasPendingBindings()
    {
        synchronized(this){ if(dirtyFlags != 0L){ return true; } }
        return false;
    }

    @Override public final void invalidateAll()
    {
        // Bit value 1 is the only flag this binding uses; setting it and requesting a rebind keeps
        // hasPendingBindings true until executeBindings runs.
        synchronized(this){ dirtyFlags = 1L; }
        requestRebind();
    }

    public AmountInputBinding2(@NonNull View root, @Nullable DataBindingComponent component)
    {
        // No includes are passed, so only the tagged root in slot 0 and the ids in VIEW_ID_MAP
        // (slots 1–6) are found.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_ID_MAP));
    }

    // Receives the views mapped once from the layout's tags
    private AmountInputBinding2(DataBindingComponent component, View root, Object[] bindings)
    {
        super(component, root,
                (ConstraintLayout) bindings[0],
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[2]);
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * There are no observed fields, so no change is ever reported.
     */
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId){ return false; }

    /**
     * Returns true for every id and every value, with no cast, so no type check happens here.
     */
    @Override public final boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.txt_title, 1);
        VIEW_ID_MAP.put(R.id.txt_sub_title, 2);
        VIEW_ID_MAP.put(R.id.txt_input_amt, 3);
        VIEW_ID_MAP.put(R.id.edt_amt, 4);
        VIEW_ID_MAP.put(R.id.txt_pos, 5);
        VIEW_ID_MAP.put(R.id.txt_neg, 6);
    }
}
