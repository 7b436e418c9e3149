/*
 * Binds a BillPayPayment to four TextViews, while BillPayPaymentBinding2 holds the view fields.
 * The constructor maps the view tree once and then calls invalidateAll, so a first pass is
 * scheduled. setPayment and invalidateAll only set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later snapshots and clears those bits, reads the payment's
 * getters and writes the texts. Bit 0x1 means the payment changed and 0x2 means everything is
 * stale.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BillPayPaymentBinding3 extends BillPayPaymentBinding2  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // transaction_view has no binding expression, so it is listed here to be found by id into
        // slot 5 of the six-slot array from mapBindings; slots 0 to 4 come from tagged views.
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.transaction_view, 5);
    }

    public BillPayPaymentBinding3(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BillPayPaymentBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each bound view's layout tag is cleared once mapBindings has used it to fill its slot.
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.referenceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 bit, since 0x2 alone already
                // forces every text to be rebound.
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
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the payment variable's id is accepted; any other id returns false, so the
            // caller knows this layout has no such variable.
            if (48 == variableId) {
                setPayment((com.belrarix.rapidpay.screen.billpay.model.BillPayPayment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setPayment(@Nullable com.belrarix.rapidpay.screen.billpay.model.BillPayPayment Payment) {
        this.mPayment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String paymentStatus = null;
        java.lang.String paymentDate = null;
        java.lang.String paymentReference = null;
        java.lang.String paymentAmount = null;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets setters run during binding: a bit
            // set after this point schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belrarix.rapidpay.screen.billpay.model.BillPayPayment payment = this.mPayment;
        // Either bit (0x3 mask) reloads the fields; with a null payment all four strings stay
        // null, so the TextViews are cleared. Example: setPayment after the first bind leaves 0x1,
        // 0x1 & 0x3 is 1, so all four texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (payment != null) {
                    // read payment.status
                    paymentStatus = payment.getStatus();
                    // read payment.date
                    paymentDate = payment.getTransactionDate();
                    // read payment.reference
                    paymentReference = payment.getNickName();
                    // read payment.amount
                    paymentAmount = payment.getTxnAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, paymentAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, paymentDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, paymentStatus);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceText, paymentReference);
        }
    }

    // dirty flags; 0x2L marks a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
