/*
 * Two-way binds three text views to an AutoTransfer: the title to its amount, the subtitle to its
 * name and the footer to its type. setViewModel marks bit 1 and requests a rebind. executeBindings
 * snapshots and clears the flags, pushes the three values out when bit 1 or 2 is set, and on a
 * full invalidation attaches three text watchers. Each watcher is an inner listener that reads its
 * view's current text and hands it to the matching AutoTransfer setter. Nothing is observed, so
 * values changed inside the model reach the views only on a later setViewModel or invalidateAll.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.autotransfer2.AutoTransfer;

public final class TransferAmountBinding extends TextViewsBinding {
    /**
     * Maps ids to slots 4 to 7 of the bindings array; slots 0 to 3 hold the tagged root and the
     * three text views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public final InverseBindingListener amountListener;

    public final InverseBindingListener transferNameListener;

    public final InverseBindingListener transferTypeListener;

    /**
     * Bit 1 is a new view model and bit 2 a full invalidation; mask 3 covers both.
     */
    public long dirtyFlags;

    public class AmountTextListener implements InverseBindingListener {
        public AmountTextListener() {
        }

        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            TransferAmountBinding transferAmountBinding = TransferAmountBinding.this;
            // titleText carries the amount, the same view that executeBindings fills from
            // getAmount.
            String textString = TextViewBindingAdapter.getTextString(transferAmountBinding.titleText);
            AutoTransfer autoTransfer = transferAmountBinding.viewModel;
            // With no view model the edit is dropped.
            if ((autoTransfer != null ? 1 : 0) == 0) {
                return;
            }
            autoTransfer.setAmount(textString);
        }
    }

    public class TransferNameTextListener implements InverseBindingListener {
        public TransferNameTextListener() {
        }

        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            TransferAmountBinding transferAmountBinding = TransferAmountBinding.this;
            String textString = TextViewBindingAdapter.getTextString(transferAmountBinding.subtitleText);
            AutoTransfer autoTransfer = transferAmountBinding.viewModel;
            if ((autoTransfer != null ? 1 : 0) == 0) {
                return;
            }
            autoTransfer.setName(textString);
        }
    }

    public class TransferTypeTextListener implements InverseBindingListener {
        public TransferTypeTextListener() {
        }

        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            TransferAmountBinding transferAmountBinding = TransferAmountBinding.this;
            String textString = TextViewBindingAdapter.getTextString(transferAmountBinding.footerText);
            AutoTransfer autoTransfer = transferAmountBinding.viewModel;
            if ((autoTransfer != null ? 1 : 0) == 0) {
                return;
            }
            autoTransfer.setType(textString);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.savings_view, 4);
        sViewsWithIds.put(R.id.constraint_layout, 5);
        sViewsWithIds.put(R.id.img_drag, 6);
        sViewsWithIds.put(R.id.constraint_layout_transfer, 7);
    }

    public TransferAmountBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Eight slots: the root, three text views and the four ids mapped above.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    // The views are looked up before the super call can receive them
    private TransferAmountBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[5];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[7];
        ImageView imageView = (ImageView) bindings[6];
        CardView cardView = (CardView) bindings[4];
        this.amountListener = new AmountTextListener();
        this.transferNameListener = new TransferNameTextListener();
        this.transferTypeListener = new TransferTypeTextListener();
        // All bits are set only briefly; invalidateAll below overwrites the value with 2 and
        // requests the first pass.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.databinding.TextViewsBinding
    public final void setViewModel(@Nullable AutoTransfer autoTransfer) {
        this.viewModel = autoTransfer;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 34 is the id that setVariable maps back to this setter.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutoTransfer autoTransfer = this.viewModel;
        long j2 = j & 3;
        // When no relevant bit is pending, or the model is null, all three values stay null. With
        // bit 1 or 2 set and a null model, the views are given null text.
        if (j2 == 0 || autoTransfer == null) {
            str = null;
            str2 = null;
            str3 = null;
        } else {
            str = autoTransfer.getAmount();
            str2 = autoTransfer.getType();
            str3 = autoTransfer.getName();
        }
        // The text is pushed before the watchers are attached below, so on the first pass the
        // watchers do not send the initial values back into the model.
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
            TextViewBindingAdapter.setText(this.subtitleText, str3);
            TextViewBindingAdapter.setText(this.footerText, str2);
        }
        // Runs only on a full invalidation, because each watcher reads viewModel when it fires.
        // For example, after setViewModel alone j is 1: 1 & 3 pushes the text, and 1 & 2 = 0 skips
        // the watchers.
        if ((j & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.amountListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.transferNameListener);
            TextViewBindingAdapter.setTextWatcher(this.footerText, null, null, null, this.transferTypeListener);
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
            // This replaces the flags instead of ORing them. Any bit already pending is still
            // handled, because mask 3 includes bit 2.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so no change notification marks the bindings dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Any id other than 34 returns false, telling the caller the variable is not part of this
        // layout.
        if (34 != i) {
            return false;
        }
        setViewModel((AutoTransfer) obj);
        return true;
    }
}
