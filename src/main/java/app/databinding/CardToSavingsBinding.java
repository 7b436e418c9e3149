/*
 * Binds a scrolling layout with a savings header and a RecyclerView, and passes the list and the
 * NestedScrollView root to the ScrollListBinding2 parent. Views are located once through
 * idIndexMap, the root's lookup tag is cleared and a rebind is scheduled. executeBindings only
 * resets the dirty mask, because no view reads a variable. Two variable ids are accepted so that a
 * fragment and a view model can be set, and the scroll hooks are empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment;

import autotransfer.viewmodel.CardToSavingsViewModel;

public final class CardToSavingsBinding extends ScrollListBinding2 {

    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags;

    public CardToSavingsBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Six slots: index 0 is the NestedScrollView root and indices 1 to 5 come from idIndexMap,
        // with 5 being the savings RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idIndexMap));
    }

    private CardToSavingsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Takes the RecyclerView from slot 5 and the root scroll view from slot 0.
        super(bindingComponent, root, (RecyclerView) bindings[5], (NestedScrollView) bindings[0]);
        this.dirtyFlags = -1L;
        // scrollView is the root, so this clears the marker tag that mapBindings used before
        // setRootTag records the binding on it.
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single full-rebind bit replaces any pending state.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    // Both variables are accepted but nothing in this layout binds to them.
    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // A null value passes the casts, any other type throws ClassCastException, and unknown ids
        // return false.
        if (71 == n) {
            final CardToSavingsFragment fragment = (CardToSavingsFragment) o;
        } else if (72 == n) {
            final CardToSavingsViewModel viewModel = (CardToSavingsViewModel) o;
        } else {
            b = false;
        }
        return b;
    }

    static {
        CardToSavingsBinding.idIndexMap.put(R.id.guideline_begin, 1);
        CardToSavingsBinding.idIndexMap.put(R.id.guideline_end, 2);
        CardToSavingsBinding.idIndexMap.put(R.id.img_savings, 3);
        CardToSavingsBinding.idIndexMap.put(R.id.txt_savings_account, 4);
        CardToSavingsBinding.idIndexMap.put(R.id.rv_savings, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound expressions, clearing the mask completes the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void clearScroll() {
    }

    @Override
    public final void refreshScroll() {
    }
}
