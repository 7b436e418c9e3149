/*
 * Concrete binding for an accounts list screen: mapBindings locates the views, the RecyclerView
 * and the NestedScrollView root go to the BaseAccountsBinding base, and the binding attaches
 * itself to the root and schedules its first rebind. dirtyFlags, read and written under this
 * object's lock, tracks pending work between invalidateAll, which sets it, and executeBindings,
 * which clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.manageaccounts.ManageAccountsFragment;

import screen.manageaccounts.viewmodel.ManageAccountsViewModel;

public final class ManageAccountsBinding extends BaseAccountsBinding {

    /**
     * recycler_view_accounts maps to slot 3, the two guidelines take slots 1 and 2, and slot 0 is
     * the NestedScrollView root, matching the count of 4 handed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.guideline_begin, 1);
        viewIndexMap.put(R.id.guideline_end, 2);
        viewIndexMap.put(R.id.recycler_view_accounts, 3);
    }

    public ManageAccountsBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 4, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private ManageAccountsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[3]
            , (NestedScrollView) bindings[0]);
        mScrollView.setTag(null);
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
        if (145 == variableId) {
            ManageAccountsViewModel viewModel = (ManageAccountsViewModel) variable;
        }
        else if (144 == variableId) {
            ManageAccountsFragment fragment = (ManageAccountsFragment) variable;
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
