/*
 * Binds the recent-transactions screen, a SwipeRefreshLayout wrapping a ConstraintLayout. The
 * constructor maps 9 slots once, passes the two tagged views to the superclass, clears their tags
 * and invalidates. inflate builds the binding from the layout through DataBindingUtil. There are
 * no observed fields, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment;

import app.history.callbacks.TransactionsPagingViewModel;

public final class RecentTransactionsBinding extends RefreshLayoutBinding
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
        // Bit value 4 marks a full invalidate; any nonzero value keeps hasPendingBindings true
        // until executeBindings resets it to 0.
        synchronized(this){ dirtyFlags = 4L; }
        requestRebind();
    }

    public RecentTransactionsBinding(@NonNull View root, @Nullable DataBindingComponent component)
    {
        // Slots 0 and 1 are the tagged refresh and root layouts, and VIEW_ID_MAP fills slots 2–8,
        // giving 9.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, VIEW_ID_MAP));
    }

    // Receives the views mapped once from the layout's tags
    private RecentTransactionsBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        super(component, root, (ConstraintLayout) bindings[1], (SwipeRefreshLayout) bindings[0]);
        rootLayout.setTag(null);
        refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static RecentTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // The generic result is inferred as this type, so if the layout generates a different
        // binding class, the return fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.recent_transactions_fragment, root, attachToRoot);
    }

    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId){ return false; }

    @Override public final boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Ids 204 and 202 return true after casting their value, so a non-null value of the wrong
        // type throws ClassCastException; any other id returns false.
        if(204 == variableId){
            TransactionsPagingViewModel viewModel = (TransactionsPagingViewModel) variable;
        }
        else if(202 == variableId){
            RecentTransactionsFragment fragment = (RecentTransactionsFragment) variable;
        }
        else {
            return false;
        }
        return true;
    }

    @Override public final void onRefresh(){}

    @Override public final void onRetry(){}

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.no_transactions, 2);
        VIEW_ID_MAP.put(R.id.guideline_begin, 3);
        VIEW_ID_MAP.put(R.id.guideline_end, 4);
        VIEW_ID_MAP.put(R.id.calendar_view, 5);
        VIEW_ID_MAP.put(R.id.txt_search_range, 6);
        VIEW_ID_MAP.put(R.id.close, 7);
        VIEW_ID_MAP.put(R.id.sectionedRecyclerView, 8);
    }
}
