/*
 * Concrete binding for a transfer method bottom sheet layout: mapBindings collects seven slots,
 * the RecyclerView in slot 6 goes to BaseTransferBinding, and the ScrollView root in slot 0 has
 * its tag cleared before the binding attaches itself to the root. dirtyFlags, synchronized on this
 * object, records pending work: invalidateAll sets bit 0x4 and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

import app.transfer.sheet.TransferMethodBottomSheet;
import transfermethod.TransferMethodListener;

public final class TransferMethodBinding extends BaseTransferBinding {

    /**
     * Maps six ids to slots 1 to 6; the count of 7 passed to mapBindings must stay above the
     * highest slot, or that view has no place in the array.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.bottom_sheet_transfer_method, 1);
        viewIndexMap.put(R.id.guideline_begin, 2);
        viewIndexMap.put(R.id.guideline_end, 3);
        viewIndexMap.put(R.id.view_start, 4);
        viewIndexMap.put(R.id.txt_trans_method, 5);
        viewIndexMap.put(R.id.rv_transfer, 6);
    }

    public TransferMethodBinding(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 7, null, viewIndexMap));
    }

    // Takes the views that mapBindings found in a single pass
    private TransferMethodBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[6]);
        ((ScrollView) bindings[0]).setTag(null);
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
    if (278 == variableId) {
            TransferMethodListener listener = (TransferMethodListener) variable;
        }
        else if (277 == variableId) {
            TransferMethodBottomSheet fragment = (TransferMethodBottomSheet) variable;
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
    public void clearView() {

    }

    @Override
    public void refreshView() {

    }

}
