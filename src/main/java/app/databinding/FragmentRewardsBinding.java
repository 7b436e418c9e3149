/*
 * Binds a rewards screen made of a tab layout and a view pager; only the TabLayout is passed to
 * the TabsBinding constructor. The view model and fragment variables are accepted by id but not
 * stored. executeBindings just clears the dirty flag that invalidateAll sets, so no view is
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.rewards.RewardsFragment;

import app.rewards.RewardsViewModel;

public final class FragmentRewardsBinding extends TabsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        // The pager is mapped to slot 2, but no field receives it.
        sViewsWithIds.put(R.id.rewards_pager, 2);
    }
    public FragmentRewardsBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRewardsBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        super(bindingComponent, root, (TabLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // the values are only type-checked; nothing is bound from them
        if (229 == variableId) {
            RewardsViewModel viewModel = (RewardsViewModel) variable;
        }
        else if (226 == variableId) {
            RewardsFragment fragment = (RewardsFragment) variable;
        }
        else {
            // Any other id returns false, meaning the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void bindActions() {
    }

    @Override
    public void refreshTabs() {
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
