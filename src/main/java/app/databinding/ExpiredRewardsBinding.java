/*
 * Binds a rewards list screen whose NestedScrollView root holds a ConstraintLayout with an
 * included header binding and a RecyclerView. The header binding goes to the base class and is
 * kept in step with this one: lifecycle owner, invalidation, pending checks and executeBindings
 * are all forwarded to it. A dirty bitmask decides the work. Bit 8, set only by invalidateAll,
 * writes the header title from a string resource, and bit 1 records a header change. setVariable
 * accepts two ids without keeping their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.rewards.ExpiredRewardsViewModel;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.rewards.ExpiredRewardsFragment;

public final class ExpiredRewardsBinding extends ListScreenBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts iincludedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts = iincludedLayouts;
        // Slot 1, the ConstraintLayout, contains one include, and its binding goes into slot 2.
        // That is why the constructor casts slot 2 to TextStringBinding.
        iincludedLayouts.setIncludes(1, new String[]{"no_cb_offers_view"}, new int[]{2}, new int[]{R.layout.no_cb_offers_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.guideline_begin, 3);
        sparseIntArray.put(R.id.guideline_end, 4);
        sparseIntArray.put(R.id.rv_offer_view, 5);
    }

    public ExpiredRewardsBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIndices));
    }

    private ExpiredRewardsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the NestedScrollView root, so it becomes scrollContainer; slot 5 is the list,
        // located through the id table.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[1], (TextStringBinding) bindings[2], (RecyclerView) bindings[5], (NestedScrollView) bindings[0]);
        Guideline mboundView3 = (Guideline) bindings[3];
        Guideline mboundView4 = (Guideline) bindings[4];
        this.rootLayout.setTag(null);
        setContainedBinding(this.listHeader);
        this.scrollContainer.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's LiveData observation tied to the same lifecycle as this binding's.
        this.listHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field id 0 is the header binding; any other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeListHeader((TextStringBinding) obj, i2);
    }

    private boolean onChangeListHeader(TextStringBinding ListHeaderBinding, int i) {
        // Only property id 0 sets bit 1. That bit makes hasPendingBindings true until the next
        // executeBindings clears it, though the title step there runs only for bit 8.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    // Both variables are accepted but nothing in the layout binds to them.
    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (115 == i) {
            ExpiredRewardsViewModel viewModel = (ExpiredRewardsViewModel) obj;
            return true;
        } else if (114 != i) {
            return false;
        } else {
            ExpiredRewardsFragment fragment = (ExpiredRewardsFragment) obj;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change flagged during the pass lands
            // in the fresh bitmask instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after construction the flags are 8, so the title is set once. A later
        // header change leaves only bit 1, so this step is skipped while the header's own bindings
        // still run below.
        if ((j & 8) != 0) {
            listHeader.setTitle(getRoot().getResources().getString(R.string.no_cb_offers));
        }
        executeBindingsOn(listHeader);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Invalidates the header as well, so a full rebind redraws both layouts.
        listHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the header counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.listHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setFooter() {
    }

    @Override
    public final void setEmptyState() {
    }
}
