/*
 * Concrete binding for a location search screen: a root layout, search, error and location views,
 * and a RecyclerView. setVariable accepts an AtmViewModel under id 30 without storing it, so each
 * binding pass only clears the dirty flag. refreshLayout, required by the base class, does nothing
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import atm.viewmodel.AtmViewModel;

public final class SearchLocationBinding extends TransferLayoutBinding {

    /**
     * Maps six views by id into slots 1 to 6; slot 0 is the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.search_view, 1);
        viewIdMap.put(R.id.error_view, 2);
        viewIdMap.put(R.id.location_view, 3);
        viewIdMap.put(R.id.guideline_end, 4);
        viewIdMap.put(R.id.guideline_begin, 5);
        viewIdMap.put(R.id.rv_loc, 6);
        sViewsWithIds = viewIdMap;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Seven slots, with no includes.
     */
    public SearchLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SearchLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes only five slots; the two guidelines in slots 4 and 5 are found but not kept.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (View) bindings[3]
                , (View) bindings[1]
                , (RecyclerView) bindings[6]
                , (View) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Empty override; calling it has no effect.
     */
    @Override
    public final void refreshLayout() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            // the view model is accepted, but nothing in this layout binds it
            AtmViewModel viewModel = (AtmViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
