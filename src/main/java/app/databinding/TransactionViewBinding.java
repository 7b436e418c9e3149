/*
 * Shows five string fields of a TransactionDetails (type, amount, merchant, date and balance) in
 * the text views of a row layout. setTransactionDetails stores the object, sets bit 0x1, notifies
 * observers and requests a rebind, while invalidateAll sets 0x2. executeBindings copies the fields
 * and writes all five views whenever either bit is set, so any change refreshes the whole row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.history.model.TransactionDetails;

public final class TransactionViewBinding extends PaycardTransactionItemBinding {
    /**
     * Maps the inner transaction_view layout to slot 6; slots 1 to 5 come from binding tags and
     * slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 means details changed and 0x2 means full rebind; guarded by synchronized(this).
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transaction_view, 6);
    }

    public TransactionViewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the root, the five text views and the inner layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TransactionViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((ConstraintLayout) bindings[0]),
                ((TextView) bindings[2]),
                ((TextView) bindings[1]),
                ((TextView) bindings[4]),
                ((TextView) bindings[5]),
                ((TextView) bindings[3]));
        ConstraintLayout transactionView = (ConstraintLayout) bindings[6];
        // invalidateAll at the end of the constructor overwrites this value.
        dirtyFlags = -1L;
        // Clears the binding tags on each bound view now that mapBindings has placed them.
        transactionContainer.setTag(null);
        typeText.setTag(null);
        amountText.setTag(null);
        balanceText.setTag(null);
        dateText.setTag(null);
        merchantView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assign the given value to view
     * @param value value to bind
     */
    @Override
    public void setTransactionDetails(@Nullable TransactionDetails value) {
        this.details = value;
        // The bit is set under the lock so that a concurrent executeBindings does not drop it.
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and reset together, so changes made after this point set bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionDetails details = this.details;
        String details_type = null;
        String details_amount = null;
        String details_merchant = null;
        String details_date = null;
        String details_balance = null;

        // Null details leave all five strings null, and the block below still runs, writing null
        // to each view instead of keeping values from an earlier transaction.
        if ((dirtyFlags & 0x3L) != 0 && details != null) {
            details_type = details.type;
            details_amount = details.amount;
            details_merchant = details.merchant;
            details_date = details.date;
            details_balance = details.balance;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, details_type);
            TextViewBindingAdapter.setText(amountText, details_amount);
            TextViewBindingAdapter.setText(balanceText, details_balance);
            TextViewBindingAdapter.setText(dateText, details_date);
            TextViewBindingAdapter.setText(merchantView, details_merchant);
        }
    }

    /**
     * Check if we got a pending binding
     * @return {@code true} if we got a pending operation
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 181 is accepted; the cast throws ClassCastException for a value of another type.
        if (181 == variableId) {
            setTransactionDetails((TransactionDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
