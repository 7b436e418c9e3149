/*
 * Concrete binding for a card screen that fills fourteen view slots with mapBindings and passes
 * eleven of them to DorviZoBinding. Construction clears the scroll container's tag, links the
 * binding to its root view and calls invalidateAll to schedule a rebind. dirtyFlags is the only
 * mutable state, guarded by synchronizing on the binding: invalidateAll sets it, executeBindings
 * zeroes it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment;

import paycard.viewmodel.DorviZoViewModel;

public final class PayCardsBinding extends DorviZoBinding {

    /**
     * Ids map to slots 1 to 13 in the array mapBindings returns, and slot 0 holds the
     * NestedScrollView root; adding an id means raising the 14 passed to mapBindings so the new
     * slot fits.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Begins at -1, all bits set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.guideline_begin, 1);
        viewIndexMap.put(R.id.guideline_end, 2);
        viewIndexMap.put(R.id.rv_rapidCards, 3);
        viewIndexMap.put(R.id.layout_slider_indicator, 4);
        viewIndexMap.put(R.id.txt_add_card, 5);
        viewIndexMap.put(R.id.layout_primary, 6);
        viewIndexMap.put(R.id.img_primary, 7);
        viewIndexMap.put(R.id.txt_primary, 8);
        viewIndexMap.put(R.id.rv_payCards, 9);
        viewIndexMap.put(R.id.loadingPanel, 10);
        viewIndexMap.put(R.id.activate_card, 11);
        viewIndexMap.put(R.id.txt_activate_card, 12);
        viewIndexMap.put(R.id.txt_meta_bank, 13);
    }

    public PayCardsBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 14, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private PayCardsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The argument order follows DorviZoBinding's constructor: 11 activate_card is
        // constraintRoot, 6 layout_primary is sliderLayout, 10 loadingPanel is primaryLayout, 13
        // txt_meta_bank is primaryText and 8 txt_primary is activateCardText. Reordering either
        // side silently swaps views or fails a cast.
        super(bindingComponent, view
                , (ConstraintLayout) bindings[11]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (DotPageIndicator) bindings[4]
                , (RelativeLayout) bindings[10]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[3]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[13]
                , (TextView) bindings[8]);
        // The base constructor stored bindings[0] as scrollContainer, so this clears the root
        // scroll view's tag; setRootTag then registers the binding on the root view.
        scrollContainer.setTag(null);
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
        if (178 == variableId) {
            DorviZoViewModel viewModel = (DorviZoViewModel) variable;
        }
        else if (177 == variableId) {
            DorviZoFragment fragment = (DorviZoFragment) variable;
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
    public void bindActions() {

    }

    @Override
    public void refreshViews() {

    }
}
