/*
 * Binds the location search layout, handing its search, error and location views and the rv_loc
 * RecyclerView to the superclass. setVariable recognises the view-model id 217. executeBindings
 * has no view updates, so the dirty bits only record whether the pass queued by invalidateAll has
 * run.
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
import galberix.viewmodel.GalbeRixViewModel;

public final class LocationSearchBinding extends ListContentBinding {
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public LocationSearchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 slots: the root at 0 and the six ids of sViewsWithIds at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the static map: 2 is error_view, 3 location_view, 6 rv_loc and 1
        // search_view.
        super(bindingComponent, root, (View) bindings[2], (View) bindings[3], (RecyclerView) bindings[6], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Sets bit 2 and requests the first pass.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable GalbeRixViewModel viewModel) {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true from invalidateAll until the next executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for 217 and false for any other id. For 217, an argument that is not a
        // GalbeRixViewModel throws ClassCastException on the cast.
        boolean variableSet = true;
        if (217 == variableId) {
            GalbeRixViewModel viewModel = (GalbeRixViewModel) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.error_view, 2);
        sViewsWithIds.put(R.id.location_view, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.guideline_begin, 5);
        sViewsWithIds.put(R.id.rv_loc, 6);
    }
}
