/*
 * Binds a RecipientAccountInfo both ways to three text views: paymentInfo to nameText, cardBalance
 * to numberText and paymentType to typeText. setRecipientInfo stores the object and sets dirty bit
 * 0x1. executeBindings copies the three values into the views when bit 0x1 or the full-invalidate
 * bit 0x2 is set. Only on full invalidation does it attach text watchers, whose listeners write
 * edited text back through the object's setters. The listeners read the recipientInfo field when
 * they fire, so they follow whichever object was set last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

public final class RecipientAccountInfoBinding extends RecipientInfoBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 12 are views with ids but no expressions; slots 1 to 3 hold the three bound
        // text views, found by tag.
        sViewsWithIds.put(R.id.card_view_payment, 4);
        sViewsWithIds.put(R.id.choose_preference, 5);
        sViewsWithIds.put(R.id.choose_card_type, 6);
        sViewsWithIds.put(R.id.img_dropdown, 7);
        sViewsWithIds.put(R.id.rapidCardAccount, 8);
        sViewsWithIds.put(R.id.img_payment_card, 9);
        sViewsWithIds.put(R.id.img_check, 10);
        sViewsWithIds.put(R.id.txt_card_balance, 11);
        sViewsWithIds.put(R.id.loadingPanel, 12);
    }
    public RecipientAccountInfoBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private RecipientAccountInfoBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[5],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[12],
                (ConstraintLayout) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The bound views lose their binding tags once fields hold them.
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it is also the only bit that attaches the text
                // watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setRecipientInfo((RecipientAccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipientInfo(@Nullable RecipientAccountInfo RecipientInfo) {
        this.recipientInfo = RecipientInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 205 changed.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String recipientInfoCardBalance = null;
        String recipientInfoPaymentInfo = null;
        String recipientInfoPaymentType = null;
        // Read into a local once, so every getter in this pass uses the same object.
        RecipientAccountInfo recipientInfo = RecipientAccountInfoBinding.this.recipientInfo;

        // For example, flags are 0x1 after setRecipientInfo and 0x2 after construction; both pass
        // the 0x3 mask, while a null recipientInfo leaves all three strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (recipientInfo != null) {
                    // read recipientInfo.cardBalance
                    recipientInfoCardBalance = recipientInfo.getCardBalance();
                    // read recipientInfo.paymentInfo
                    recipientInfoPaymentInfo = recipientInfo.getPaymentInfo();
                    // read recipientInfo.paymentType
                    recipientInfoPaymentType = recipientInfo.getPaymentType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // nameText shows paymentInfo and numberText shows cardBalance, so the view names do
            // not match the fields they carry.
            TextViewBindingAdapter.setText(this.nameText, recipientInfoPaymentInfo);
            TextViewBindingAdapter.setText(this.numberText, recipientInfoCardBalance);
            TextViewBindingAdapter.setText(this.typeText, recipientInfoPaymentType);
        }
        // Gated on 0x2 alone, so setRecipientInfo calls never re-attach the watchers; they stay
        // from the last full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            // The last argument is notified whenever the text changes and pushes it back into the
            // model.
            TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtPaymentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.numberText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtPaymentCardandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.typeText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtPaymentTypeandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public final InverseBindingListener txtPaymentandroidTextAttrChanged = new InverseBindingListener() {
        // Reads nameText's current text and stores it as paymentInfo.
        @Override
        public void onChange() {
            // Inverse of recipientInfo.paymentInfo
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameText);
            // localize variables for thread safety
            RecipientAccountInfo recipientInfo = RecipientAccountInfoBinding.this.recipientInfo;
            // Edits made while no recipientInfo is set are dropped.
            boolean recipientInfoJavaLangObjectNull = (recipientInfo) != (null);
            if (recipientInfoJavaLangObjectNull) {
                // Writing back leaves mDirtyFlags untouched, so an edit does not schedule a rebind
                // that would rewrite the view.
                recipientInfo.setPaymentInfo(callbackArg_0);
            }
        }
    };
    /**
     * Writes numberText's text back as cardBalance.
     */
    public final InverseBindingListener txtPaymentCardandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of recipientInfo.cardBalance
            String callbackArg_0 = TextViewBindingAdapter.getTextString(numberText);
            // localize variables for thread safety
            RecipientAccountInfo recipientInfo = RecipientAccountInfoBinding.this.recipientInfo;
            boolean recipientInfoJavaLangObjectNull = (recipientInfo) != (null);
            if (recipientInfoJavaLangObjectNull) {
                recipientInfo.setCardBalance(callbackArg_0);
            }
        }
    };
    /**
     * Writes typeText's text back as paymentType.
     */
    public final InverseBindingListener txtPaymentTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of recipientInfo.paymentType
            String callbackArg_0 = TextViewBindingAdapter.getTextString(typeText);
            // localize variables for thread safety
            RecipientAccountInfo recipientInfo = RecipientAccountInfoBinding.this.recipientInfo;
            boolean recipientInfoJavaLangObjectNull = (recipientInfo) != (null);
            if (recipientInfoJavaLangObjectNull) {
                recipientInfo.setPaymentType(callbackArg_0);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
