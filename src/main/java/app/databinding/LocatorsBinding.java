/*
 * Concrete binding for a layout with a tab strip and a view pager inside a constraint layout. A
 * static table maps view ids to slots in the array that mapBindings fills, and the constructor
 * hands those slots to the parent binding. A dirty-flag word, guarded by the instance lock,
 * records whether a rebind is owed. executeBindings only clears that word, so a binding pass
 * updates no views here.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belrarix.rapidpay.R;
import transactions.viewmodel.TransactionHistoryViewModel;

public final class LocatorsBinding extends TabPagerBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        // Slot 0 is the root, and the tab layout and pager take slots 1 and 2, matching the
        // indices cast in the constructor.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tab_layout_locators, 1);
        sViewIds.put(R.id.view_pager_locators, 2);
    }

    private LocatorsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the root's tag that mapBindings used to locate it; setRootTag then links the root
        // view back to this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static LocatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.locator_main_fragment, root, attachToRoot);
    }

    public LocatorsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three is the slot count: the root plus the two ids in sViewIds, with no included
        // layouts.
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
            this.dirtyFlags = 2L;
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
        // Only id 139 is claimed. A non-null value of another type fails the cast with
        // ClassCastException, while null passes.
        if (139 == variableId) {
            TransactionHistoryViewModel viewModel = (TransactionHistoryViewModel)variable;
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void setupTabs() {
    }
}
