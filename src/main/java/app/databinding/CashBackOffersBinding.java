/*
 * Binds a cash-back offers list screen whose layout includes a second layout as a nested
 * TextStringBinding used as its toolbar. The constructor maps the view tree once into six slots:
 * root scroll container 0, rootLayout 1, included toolbar 2, two guidelines 3 and 4, and the
 * recycler 5. Dirty bit 0x8 marks a full refresh, which sets the toolbar title from a string
 * resource; bit 0x1 is raised when the toolbar binding changes. Fragment and view model variables
 * are accepted by id but not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.rewards.CashBackFragment;

import app.rewards.CashBackViewModel;

public final class CashBackOffersBinding extends ListScreenBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside slot 1 and its binding fills slot 2; six matches the slot count
        // given to mapBindings.
        sIncludes.setIncludes(1
            , new String[] {"no_cb_offers_view"}
            , new int[] {2}
            , new int[] {R.layout.no_cb_offers_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.rv_offer_view, 5);
    }

    public CashBackOffersBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CashBackOffersBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[1],
                (TextStringBinding) bindings[2],
                (RecyclerView) bindings[5],
                (NestedScrollView) bindings[0]);
        // Clears the binding tag that mapBindings used to find this view, now that a field holds
        // it.
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding so its rebind requests go through this one.
        setContainedBinding(this.toolbar);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x8 is the bit executeBindings tests
                // before setting the title.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // the values are only type-checked; nothing is bound from them
        if (78 == variableId) {
            CashBackFragment fragment = (CashBackFragment) variable;
        }
        else if (79 == variableId) {
            CashBackViewModel viewModel = (CashBackViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindActions() {
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observations follow this screen's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbar((TextStringBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeToolbar(TextStringBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is not tested in executeBindings, but it keeps
                        // hasPendingBindings true until the next pass rebinds the toolbar.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during the pass sets fresh bits
            // for another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // For example flags 0x9 give 0x9 & 0x8 = 0x8, so the title is set; flags 0x1 alone skip
        // it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.no_new_offers));
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
