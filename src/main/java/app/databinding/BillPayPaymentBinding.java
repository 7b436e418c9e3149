/*
 * Binds one bill-pay payment to a row layout with three text views. setPayment, or setVariable
 * with id 48, stores the payment, sets dirty bit 1 and asks for a rebind, while invalidateAll sets
 * bit 2. executeBindings later takes and clears the flags under the object's lock. When either bit
 * was set, it writes the transaction id to the header, "payee - nickname" to the subtitle and the
 * amount to the title. The dirty flags are the only state shared between the setters and the
 * binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment;

public final class BillPayPaymentBinding extends BillPayPaymentBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means a new payment and bit 2 means a full rebind; it is read and written only while
     * synchronized on this binding.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.txt_month_code, 4);
        sViewsWithIds.put(R.id.txt_date, 5);
        sViewsWithIds.put(R.id.txt_status, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    public BillPayPaymentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots hold the root, the bound text views and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts)null, BillPayPaymentBinding.sViewsWithIds));
    }

    private BillPayPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, ((TextView)objects[2]), ((TextView)objects[5]), ((TextView)objects[4]), ((TextView)objects[3]), ((TextView)objects[1]), ((ImageView)objects[6]));
        View divider = (View)objects[7];
        // Starts with every bit set so nothing reads as clean before invalidateAll narrows it to
        // bit 2 and schedules the first pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)objects[0]).setTag(null);
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setter running during this pass sets a fresh bit
            // and causes another pass, so its change is not lost.
            this.mDirtyFlags = 0L;
        }

        BillPayPayment payment = this.mPayment;
        String value = null;
        // Mask 3 covers both bits, so a new payment or a full invalidate refreshes all three text
        // views together.
        long changed = dirtyFlags & 3;
        String title;
        String subtitle;
        if(changed != 0L) {
            String paymentId;
            String description;
            if(payment != null) {
                description = payment.getNickName();
                paymentId = payment.getTransactionId();
                // The payee name is used only for the subtitle: payee "Gas Co" with nickname
                // "Home" gives "Gas Co - Home".
                value = payment.getPayeeName();
                title = payment.getTxnAmount();
            }
            else {
                description = null;
                paymentId = null;
                title = null;
            }

            // This is evaluated even when payment is null, so the null payee and description reach
            // the same concatenation.
            subtitle = value + " - " + description;
            // The same local now carries the transaction id, which the header shows.
            value = paymentId;
        }
        else {
            subtitle = null;
            title = null;
        }

        if(changed != 0L) {
            TextViewBindingAdapter.setText(this.headerText, value);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            // True while any dirty bit is still set.
            return this.mDirtyFlags == 0L ? pending : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never schedules a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 48 is handled, and it routes to setPayment; any other id returns false so the
        // caller knows it does not belong to this layout.
        if(48 == variableId) {
            this.setPayment(((BillPayPayment)variable));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setPayment(@Nullable BillPayPayment payment) {
        this.mPayment = payment;
        synchronized(this) {
            // Set under the lock so it cannot race the read-and-clear in executeBindings.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(48);
        // The text views change only when the scheduled executeBindings runs, not during this
        // call.
        super.requestRebind();
    }
}
