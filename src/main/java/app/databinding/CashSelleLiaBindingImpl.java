/*
 * Shows a CashSelleLia's claim code, amount and expiration date in titleText, subtitleText and
 * detailText, and writes edits made in those views back into the same object. setSelleLia stores
 * the object and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies the
 * three getters into the views whenever either bit is set, but attaches the three
 * InverseBindingListeners as text watchers only under bit 0x2. Each listener reads the bound
 * object when the text changes, so replacing it with setSelleLia redirects later edits without
 * attaching new watchers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia;

/**
 * Binds one claim-code layout: three text views show the claim code, amount and expiration date,
 * and edits flow back into the bound CashSelleLia.
 */
public final class CashSelleLiaBindingImpl extends CashSelleLiaBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Each listener writes the edited text back into the bound claim codes
    public final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Takes the current text of titleText as a String. If no CashSelleLia is bound, the
            // edit is dropped rather than stored; otherwise typing "A1B2" sets the claim code to
            // "A1B2".
            String textString = TextViewBindingAdapter.getTextString(titleText);
            CashSelleLia selleLia = CashSelleLiaBindingImpl.this.selleLia;
            if (selleLia != null) {
                selleLia.setClaimCode(textString);
            }
        }
    };
    public final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The amount follows the same pattern. The text goes to setAmount as a plain string
            // with no parsing or checking here, so "12.50" and "abc" are both stored as typed.
            String textString = TextViewBindingAdapter.getTextString(subtitleText);
            CashSelleLia selleLia = CashSelleLiaBindingImpl.this.selleLia;
            if (selleLia != null) {
                selleLia.setAmount(textString);
            }
        }
    };
    public final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Expiration date edits in detailText are stored as text through
            // setClaimCodeExpirationDate, and nothing here checks their format.
            String textString = TextViewBindingAdapter.getTextString(detailText);
            CashSelleLia selleLia = CashSelleLiaBindingImpl.this.selleLia;
            if (selleLia != null) {
                selleLia.setClaimCodeExpirationDate(textString);
            }
        }
    };
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // img_bar_code and img_info are found by id only. Slot 4 becomes the ImageView passed to
        // the base class, while slot 5 is mapped but not handed on.
        sViewsWithIds.put(R.id.img_bar_code, 4);
        sViewsWithIds.put(R.id.img_info, 5);
    }

    public CashSelleLiaBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CashSelleLiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, including the text watchers; bit 0x1 is only
                // set by setSelleLia.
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
        // Variable id 80 is the only one accepted. The value is cast to CashSelleLia, so passing
        // another type throws ClassCastException.
        if (80 == variableId) {
            setSelleLia((com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelleLia(@Nullable com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia SelleLia) {
        this.selleLia = SelleLia;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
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
            // Taking and clearing the flags under the lock lets a setSelleLia that runs during
            // this pass set a new bit and request another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selleLiaClaimCodeExpirationDate = null;
        java.lang.String selleLiaAmount = null;
        java.lang.String selleLiaClaimCode = null;
        com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia selleLia = this.selleLia;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null CashSelleLia leaves all three strings null, which empties the three
                // views.
                if (selleLia != null) {
                    // read selleLia.claimCodeExpirationDate
                    selleLiaClaimCodeExpirationDate = selleLia.getClaimCodeExpirationDate();
                    // read selleLia.amount
                    selleLiaAmount = selleLia.getAmount();
                    // read selleLia.claimCode
                    selleLiaClaimCode = selleLia.getClaimCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selleLiaClaimCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, selleLiaAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, selleLiaClaimCodeExpirationDate);
        }
        // On the first pass the texts above are written before these watchers exist, so filling
        // the views does not call the listeners. A later pass with only bit 0x1 set reuses the
        // watchers already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.detailText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdFieldListener);
        }
    }
}
