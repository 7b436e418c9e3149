/*
 * Binds a Payee to one list item card: the title shows the payee name joined to the account id,
 * and the subtitle shows the nickname. setPayee marks a dirty bit and asks for a rebind. The
 * framework later calls executeBindings, which takes and clears the bits under the lock and pushes
 * text only when the payee or a full invalidation is pending. No fields are observed, so a change
 * inside a Payee that is already set shows only after setPayee or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.billpay.model.Payee;

public final class PayeeItemBinding extends AbstractPayeeBinding {
    /**
     * Maps the ids of untagged views to their slots in the bindings array. Slots 0 to 2 hold the
     * tagged root and the two text views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the payee changed and bit 2 means a full invalidation; executeBindings acts on
     * either through mask 3.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cv_payee_item, 3);
        sViewsWithIds.put(R.id.constraint_layout_payee_item, 4);
        sViewsWithIds.put(R.id.img_bin, 5);
        sViewsWithIds.put(R.id.img_delete, 6);
    }

    public PayeeItemBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Seven slots: the root, two text views and the four ids mapped above.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    // The views are looked up before the super call can receive them
    private PayeeItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // The base receives slots 3, 5, 6, 2 and 1 in that order; slot 2 becomes titleText and
        // slot 1 subtitleText, the two views whose tags are cleared below.
        super(dataBindingComponent, view, (CardView) bindings[3], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
        // All bits are set only briefly; invalidateAll below replaces the value with 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // databinding.AbstractPayeeBinding
    public final void setPayee(@Nullable Payee payee) {
        this.payee = payee;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 185 is the same id that setVariable routes back to this setter.
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            // Because the flags are taken and cleared under the lock, a setPayee that arrives
            // during the pass sets a new bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        Payee payee = this.payee;
        String str3 = null;
        long j2 = j & 3;
        if (j2 != 0) {
            str = payee != null ? payee.getPayeeName() : null;
            // For a payee named Gas with account id 42, the title becomes Gas - 42.
            String p = str + " - ";
            if (payee != null) {
                str2 = payee.getNickName();
                str3 = payee.getAccountId();
            } else {
                str2 = null;
            }
            str3 = p + str3;
        } else {
            str2 = null;
            str = null;
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str3);
            TextViewBindingAdapter.setText(this.subtitleText, str2);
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
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (185 != i) {
            return false;
        }
        setPayee((Payee) obj);
        return true;
    }
}
