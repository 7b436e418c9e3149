/*
 * Binds a card layout with a header card, a no-transactions view and a details RecyclerView, and
 * passes those three views to the CardListBinding parent. The constructor collects the views into
 * an array, clears the root's lookup tag and schedules a first pass. executeBindings only resets
 * the dirty mask, because no view in this layout reads a variable. setVariable recognises two
 * variable ids, so a fragment and a view model can be handed in without failing, and the list
 * hooks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment;

import app.billpay.viewmodel.BillPayPaymentsViewModel;

public final class BillPayDetailsBinding3 extends CardListBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings builds; the static block
     * below fills it once.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Bit mask of pending work, read and written only while holding this binding's lock; a nonzero
     * value means executeBindings still has to run.
     */
    public long dirtyFlags;

    public BillPayDetailsBinding3(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Eleven slots: index 0 is the root ConstraintLayout and indices 1 to 10 come from
        // idIndexMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, idIndexMap));
    }

    private BillPayDetailsBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] bindings) {
        // Slot 4 is the header CardView, slot 1 the no-transactions view and slot 10 the details
        // RecyclerView, as the id map assigns them.
        super(bindingComponent, view, (CardView) bindings[4], (View) bindings[1], (RecyclerView) bindings[10]);
        // Starts with every bit set until invalidateAll narrows it to 0x4, so hasPendingBindings
        // reports true from construction on.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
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
            // Assigning rather than OR-ing replaces whatever was pending with the single
            // full-rebind bit.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable is registered here, so no change ever dirties this binding.
        return false;
    }

    // Both variables are accepted but nothing in this layout binds to them.
    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // A null value passes either cast, a value of another type throws ClassCastException, and
        // any other id returns false.
        if (49 == n) {
            final BillPayPaymentFragment fragment = (BillPayPaymentFragment) o;
        } else if (50 == n) {
            final BillPayPaymentsViewModel viewModel = (BillPayPaymentsViewModel) o;
        } else {
            b = false;
        }
        return b;
    }

    static {
        BillPayDetailsBinding3.idIndexMap.put(R.id.no_transactions, 1);
        BillPayDetailsBinding3.idIndexMap.put(R.id.guideline_begin, 2);
        BillPayDetailsBinding3.idIndexMap.put(R.id.guideline_end, 3);
        BillPayDetailsBinding3.idIndexMap.put(R.id.header_view, 4);
        BillPayDetailsBinding3.idIndexMap.put(R.id.txt_date, 5);
        BillPayDetailsBinding3.idIndexMap.put(R.id.date_range, 6);
        BillPayDetailsBinding3.idIndexMap.put(R.id.payee_nickname, 7);
        BillPayDetailsBinding3.idIndexMap.put(R.id.txt_accountId, 8);
        BillPayDetailsBinding3.idIndexMap.put(R.id.image_close, 9);
        BillPayDetailsBinding3.idIndexMap.put(R.id.rv_billPay_details, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so clearing the mask is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void clearList() {
    }

    @Override
    public final void refreshList() {
    }
}
