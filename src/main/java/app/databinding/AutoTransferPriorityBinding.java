/*
 * Binds a layout that holds two guidelines, a note text and a RecyclerView, handing the
 * RecyclerView to RecyclerBinding; no view value is bound from a variable. The public constructor
 * collects the views with mapBindings, and the private one casts them and marks the binding for a
 * full rebind. After that, executeBindings only clears the pending bits. setVariable accepts two
 * variable ids and reports any other id as unknown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import autotransfer.viewmodel.AutoTransferPriorityViewModel;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment;

public final class AutoTransferPriorityBinding extends RecyclerBinding {

    /**
     * Maps view ids to slots in the array that mapBindings builds; slot 0 is the root layout, so
     * the mapped views take slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(R.id.guideline_begin, 1);
        indexMap.put(R.id.guideline_end, 2);
        indexMap.put(R.id.txt_note, 3);
        indexMap.put(R.id.rv_priority, 4);
    }

    /**
     * Pending-change bits, read and written only under synchronized(this); 0x4 is the full-rebind
     * bit that invalidateAll sets.
     */
    public long dirtyFlags;

    public AutoTransferPriorityBinding(@NonNull View root,
                                         @Nullable DataBindingComponent bindingComponent) {
        // The count 5 sizes the bindings array: the root at index 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, indexMap));
    }

    private AutoTransferPriorityBinding(DataBindingComponent bindingComponent, View root,
                                        @NonNull Object[] bindings) {
        super(bindingComponent, root,
                ((RecyclerView) bindings[4]));
        Guideline guidelineBegin = (Guideline) bindings[1];
        Guideline guidelineEnd = (Guideline) bindings[2];
        TextView noteText = (TextView) bindings[3];
        // invalidateAll below replaces the -1 at once, leaving only 0x4 pending.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the view can be traced back to this binding, after the layout's own
        // binding tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void refreshItems() {
    }

    @Override
    public void clearItems() {
    }

    @Override
    public void executeBindings() {
        // No expressions are bound here, so a binding pass only resets the pending bits, under the
        // same lock that invalidateAll uses.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For ids 38 and 37 the value is cast to the expected type and the call returns true; a
        // value of another type throws ClassCastException.
        if (38 == variableId) {
            AutoTransferPriorityViewModel priorityViewModel = (AutoTransferPriorityViewModel) variable;
        }
        else if (37 == variableId) {
            AutoTransferPriorityFragment priorityFragment = (AutoTransferPriorityFragment) variable;
        }
        else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
