/*
 * Binds the saved-card recipient selection layout, whose root is a NestedScrollView. It maps seven
 * slots and passes the list, the scroll view and two text views to ScrollableListBinding. No
 * values are bound: invalidateAll sets the dirty flag to 0x4 and executeBindings clears it.
 * setVariable recognises the fragment id 231 and the view-model id 232 but keeps neither value.
 * clearList and refreshList have empty bodies, so calling these base list methods here has no
 * effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

import app.transfer.carddetails.SavedCardsSelectionFragment;
import app.transfer.viewmodel.SavedCardsSelectionViewModel;

public final class RecipientAccountBinding5 extends ScrollableListBinding {
    /**
     * Slots 1 to 3 (two guidelines and a start view) are mapped but not handed to the base
     * binding.
     */
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.guideline_begin, 1);
        viewIndices.put(R.id.guideline_end, 2);
        viewIndices.put(R.id.view_start, 3);
        viewIndices.put(R.id.txt_transfer, 4);
        viewIndices.put(R.id.txt_select_account, 5);
        viewIndices.put(R.id.rv_recipientAccountInfo, 6);
    }

    public long dirtyFlags = -1L;

    public RecipientAccountBinding5(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private RecipientAccountBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (RecyclerView) bindings[6],
            (NestedScrollView) bindings[0],
            (TextView) bindings[5],
            (TextView) bindings[4]);
        // scrollView is the slot-0 root. Its mapping tag is cleared before setRootTag ties the
        // root to this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A non-null value of the wrong class for 231 or 232 throws
        // ClassCastException, while null passes the cast.
        if (231 == variableId) {
            SavedCardsSelectionFragment fragment = (SavedCardsSelectionFragment) variable;
        }
        else if (232 == variableId) {
            SavedCardsSelectionViewModel viewModel = (SavedCardsSelectionViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void clearList() {}

    @Override
    public final void refreshList() {}

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
