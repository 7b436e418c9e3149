/*
 * Binds the bill-pay details layout. It finds the root layout, an empty-state view and a
 * RecyclerView, and passes the last two to ListWithHeaderBinding. A dirty-flag word records only
 * whether a rebind is pending. The constructor maps the views, tags the root and calls
 * invalidateAll, which sets the flag and schedules executeBindings. executeBindings only clears
 * the flag, because no view values are bound here. setVariable recognises two variable ids but
 * keeps neither value.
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
import com.belrarix.rapidpay.screen.billpay.ScheduledPaymentFragment;

import app.billpay.viewmodel.ScheduledPaymentViewModel;

public final class BillPayDetailsBinding4 extends ListWithHeaderBinding {
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.no_transactions, 1);
        viewIndices.put(R.id.guideline_begin, 2);
        viewIndices.put(R.id.guideline_end, 3);
        viewIndices.put(R.id.rv_billPay_details, 4);
    }

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x4. Any
     * non-zero value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public BillPayDetailsBinding4(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private BillPayDetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (View) bindings[1],
            (RecyclerView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Returns true for ids 251 and 252 and false otherwise. For either id, a non-null value of
        // the wrong class throws ClassCastException from the cast.
        if (251 == variableId) {
            ScheduledPaymentFragment fragment = (ScheduledPaymentFragment) variable;
        }
        else if (252 == variableId) {
            ScheduledPaymentViewModel viewModel = (ScheduledPaymentViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void clearList() {}

    @Override
    public final void refreshList() {}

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
