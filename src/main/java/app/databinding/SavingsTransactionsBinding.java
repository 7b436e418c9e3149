/*
 * Concrete binding for a savings transaction list: an empty-state view and a recycler inside a
 * root constraint layout. The constructor passes those two slots to the parent, clears the root's
 * mapping tag and schedules a first rebind. The dirty-flag word, guarded by the instance lock,
 * only tracks whether a pass is owed, since executeBindings clears it without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.savings.SavingsTransactionFragment;
import savings.viewmodel.SavingsHistoryViewModel2;

public final class SavingsTransactionsBinding extends RecyclerEmptyBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Set to all ones before the constructor body runs; invalidateAll then replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.no_transactions, 1);
        sViewIds.put(R.id.rv_transactions, 2);
    }

    private SavingsTransactionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // No field keeps the root, so it is cast only to clear its tag; setRootTag then ties the
        // root view to this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public SavingsTransactionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root and the two ids listed in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Ids 249 and 248 are claimed and other ids return false. A non-null value of the wrong
        // type throws ClassCastException.
        if (249 == variableId) {
            SavingsHistoryViewModel2 viewModel = (SavingsHistoryViewModel2)variable;
            handled = true;
        } else if (248 == variableId) {
            SavingsTransactionFragment fragment = (SavingsTransactionFragment)variable;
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
