/*
 * Concrete binding for a transfer-funds layout: a title, two guidelines and a recycler inside a
 * root constraint layout, with only the recycler passed on to the parent binding. A dirty-flag
 * word, guarded by the instance lock, says whether a pass is owed. invalidateAll sets it to 4 and
 * requests a rebind, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import savings.viewmodel.TransferViewModel;
import app.transfer.carddetails.TransferFundBottomSheet;

public final class TransferFundsBinding extends RecyclerListBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        // Slot 0 is the root and these ids fill slots 1 to 4, giving the 5 slots passed to
        // mapBindings.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.guideline_begin, 1);
        sViewIds.put(R.id.guideline_end, 2);
        sViewIds.put(R.id.txt_trans_fund, 3);
        sViewIds.put(R.id.rv_transfer_funds, 4);
    }

    private TransferFundsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[4]);
        // -1 marks everything pending until invalidateAll, called at the end of the constructor,
        // narrows it to 4.
        this.dirtyFlags = -1L;
        // Views without a bound field are still type-checked.
        Guideline guidelineBegin = (Guideline) bindings[1];
        Guideline guidelineEnd = (Guideline) bindings[2];
        TextView transferFundTitle = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is cast only to clear its tag; setRootTag then ties the root view to this
        // binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public TransferFundsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Ids 276 and 275 are claimed and other ids return false. A non-null value of the wrong
        // type throws ClassCastException.
        if (276 == variableId) {
            TransferViewModel viewModel = (TransferViewModel) variable;
            handled = true;
        } else if (275 == variableId) {
            TransferFundBottomSheet fragment = (TransferFundBottomSheet) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void resetList() {
    }

    @Override
    public final void refreshList() {
    }
}
