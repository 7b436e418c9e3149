/*
 * Binds a layout with no data expressions: the constructor maps its views into a six-slot array,
 * passes the RecyclerView in slot 4 to the base class and requests one rebind. The dirty bitmask
 * only records whether a rebind is pending. executeBindings clears it without touching any view,
 * and setVariable accepts two variable ids without keeping their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.paycard.viewmodel.TransactionViewModel;
import com.belrarix.rapidpay.screen.paycard.CardTransactionDetailFragment;

public final class CardTransactionDetailBinding extends RecyclerItemBinding {
    @Nullable
    public static final SparseIntArray viewIndices;
    /**
     * Starts with every bit set (-1), but the constructor's invalidateAll replaces it with 4, so a
     * new binding reports pending work until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.scrollView, 1);
        sparseIntArray.put(com.belrarix.rapidpay.R.id.guideline_begin, 2);
        sparseIntArray.put(com.belrarix.rapidpay.R.id.guideline_end, 3);
        sparseIntArray.put(com.belrarix.rapidpay.R.id.rv_transaction_view, 4);
        sparseIntArray.put(com.belrarix.rapidpay.R.id.view_divider, 5);
    }

    public CardTransactionDetailBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, viewIndices));
    }

    private CardTransactionDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RecyclerView) bindings[4]);
        Guideline mboundView2 = (Guideline) bindings[2];
        Guideline mboundView3 = (Guideline) bindings[3];
        RecyclerView rvTransactionView = (RecyclerView) bindings[4];
        NestedScrollView scrollContainer = (NestedScrollView) bindings[1];
        View vwDivider = (View) bindings[5];

        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root before setRootTag links this binding to the
        // view.
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags under the lock is the
            // whole pass; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // This binding registers no observable, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void setItemList() {

    }

    @Override
    public final void bindViewModel() {

    }

    // Both variables are accepted but nothing in the layout binds to them.
    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for ids 74 and 73 and false for any other id. A value of the wrong type for
        // either id throws ClassCastException at the cast, while null passes.
        if (74 == i) {
            TransactionViewModel viewModel = (TransactionViewModel) obj;
            return true;
        } else if (73 != i) {
            return false;
        } else {
            CardTransactionDetailFragment fragment = (CardTransactionDetailFragment) obj;
            return true;
        }
    }
}
