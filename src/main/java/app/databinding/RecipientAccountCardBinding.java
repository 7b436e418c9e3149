/*
 * Binds a RecipientAccountInfo onto a card row in both directions. getPaymentInfo fills titleText
 * and getPaymentType fills subtitleText, while nameListener and numberListener send edits of those
 * views back through setPaymentInfo and setPaymentType. setRecipientInfo and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, rewrites both texts when either bit is set, and attaches the two text watchers only when
 * the full-rebind bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

public final class RecipientAccountCardBinding extends RecipientInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids map views that carry no binding expression to slots 3 to 8 of the mapBindings
        // array, where the private constructor reads them by index.
        sViewsWithIds.put(R.id.card_view_payment, 3);
        sViewsWithIds.put(R.id.rapidCardAccount, 4);
        sViewsWithIds.put(R.id.img_payment_card, 5);
        sViewsWithIds.put(R.id.img_delete, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.card_selection, 8);
    }
    // Writes edits of titleText back into the bound recipient
    public final InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleText);
            RecipientAccountInfo recipientInfo = RecipientAccountCardBinding.this.recipientInfo;
            if (recipientInfo != null) {
                recipientInfo.setPaymentInfo(callbackArg_0);
            }
        }
    };

    // Writes edits of subtitleText back into the bound recipient
    public final InverseBindingListener numberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleText);
            RecipientAccountInfo recipientInfo = RecipientAccountCardBinding.this.recipientInfo;
            if (recipientInfo != null) {
                recipientInfo.setPaymentType(callbackArg_0);
            }
        }
    };
    /**
     * Bit 0 marks a new recipient and bit 1 a full rebind. The all-ones starting value is replaced
     * by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public RecipientAccountCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills 9 slots: the listed ids occupy 3 to 8, and the bound root and text
        // views take the lower slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RecipientAccountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[8], (CardView) bindings[3],
            (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[2],
            (TextView) bindings[1], (View) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, so a pending bit 0 is dropped. Bit 1 alone still
            // makes executeBindings refresh both texts.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the same id setRecipientInfo reports to notifyPropertyChanged. Other ids return
        // false, so the caller knows this layout lacks that variable.
        if (205 == variableId) {
            setRecipientInfo((RecipientAccountInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRecipientInfo(@Nullable RecipientAccountInfo RecipientInfo) {
        this.recipientInfo = RecipientInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
        Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step lets a setter that runs mid-pass set new
            // bits and get its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recipientInfoPaymentInfo = null;
        java.lang.String recipientInfoPaymentType = null;
        final RecipientAccountInfo recipientInfo = this.recipientInfo;

        // bit 0: recipient changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null recipient both strings stay null, so both TextViews are set to null text
            // rather than keeping old values.
            if (recipientInfo != null) {
                recipientInfoPaymentInfo = recipientInfo.getPaymentInfo();
                recipientInfoPaymentType = recipientInfo.getPaymentType();
            }

            TextViewBindingAdapter.setText(this.titleText, recipientInfoPaymentInfo);
            TextViewBindingAdapter.setText(this.subtitleText, recipientInfoPaymentType);
        }
        // Example: on the first pass the bits are 2, so the texts are set before the watchers
        // exist and nothing is written back. A later setRecipientInfo gives bits 1, so the texts
        // change while the watchers are attached, and any changed text is passed back to the
        // recipient through the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, numberListener);
        }
    }
}
