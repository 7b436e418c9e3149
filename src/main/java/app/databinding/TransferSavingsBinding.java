/*
 * Connects the views of a transfer layout to the GroupedViewsBinding base and binds no data into
 * them. executeBindings only clears the pending flags, and the listener and refresh hooks do no
 * work, so a rebind leaves every view as it is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.transfer.TransferSavingsFragment;

import app.paycard.viewmodel.RecipientCardViewModel;

public final class TransferSavingsBinding extends GroupedViewsBinding {
    /**
     * Maps ids to slots 1 to 8 of the bindings array; slot 0 is the root ConstraintLayout, the
     * only tagged view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_to_savings, 1);
        sViewsWithIds.put(R.id.savings_to_card, 2);
        sViewsWithIds.put(R.id.no_pay_card, 3);
        sViewsWithIds.put(R.id.guideline_begin, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.txt_card_select, 6);
        sViewsWithIds.put(R.id.txt_or, 7);
        sViewsWithIds.put(R.id.group, 8);
    }

    public TransferSavingsBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    // The views are looked up before the super call can receive them
    private TransferSavingsBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Four views go to the base: slots 1, 8, 3 and 2, in that order.
        super(dataBindingComponent, view, (View) bindings[1], (Group) bindings[8], (View) bindings[3], (View) bindings[2]);
        Guideline guideline = (Guideline) bindings[4];
        Guideline guideline2 = (Guideline) bindings[5];
        TextView textView = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[7];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets bit 4 and requests a pass; with nothing to bind, the pass only clears the bit.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a pass does here; afterwards hasPendingBindings returns
            // false.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Ids 281 and 282 return true after the cast, which throws ClassCastException for an
        // object of the wrong type. Any other id returns false.
        if (281 == i) {
            TransferSavingsFragment transferSavingsFragment = (TransferSavingsFragment) obj;
        } else {
            if (282 != i) {
                return false;
            }
            RecipientCardViewModel recipientCardViewModel = (RecipientCardViewModel) obj;
        }
        return true;
    }

    /**
     * Does no work: this binding installs no listeners to remove.
     */
    @Override // app.databinding.GroupedViewsBinding
    public final void clearListeners() {
    }

    /**
     * Does no work: there is no bound value to push into the views.
     */
    @Override // app.databinding.GroupedViewsBinding
    public final void refreshViews() {
    }
}
