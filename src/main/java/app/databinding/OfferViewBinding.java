package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrarix.rapidpay.R;

/**
 * Binding for one cashback offer row; it shows the merchant, percent, expiry date and an expired
 * or expires label.
 */
public final class OfferViewBinding extends OfferViewBindingBase  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 5 to 10; slots 0 to 4 are the root and the four bound texts, so 11
        // slots in all.
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.offer_view, 5);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.img_merchant, 6);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.layout_activate_offer, 7);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_activate, 8);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.img_activate, 9);
        sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_view_original_offers, 10);
    }

    public OfferViewBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private OfferViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout.setTag(null);
        this.cashbackPercentText.setTag(null);
        this.expDateText.setTag(null);
        this.expireText.setTag(null);
        this.merchantNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit here; 0x1 marks a new offer.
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
            if (77 == variableId) {
                setOffer((app.cashback.CashBack) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setOffer(@Nullable app.cashback.CashBack Offer) {
        this.offer = Offer;
        synchronized(this) {
            // 0x1 marks the offer as changed; executeBindings reacts to it through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        boolean offerIsExpired = false;
        java.lang.String offerExpDate = null;
        java.lang.String offerMerchantName = null;
        java.lang.String offerCashbackPercent = null;
        java.lang.String offerIsExpired1TxtExpired0TxtExpire = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.cashback.CashBack offer = this.offer;
        // 0x3 covers a new offer (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null offer every text is cleared and isExpired stays false, so the label
            // shows txt_expire.
            if (offer != null) {
                // read offer.isExpired
                offerIsExpired = offer.isExpired();
                // read offer.expDate
                offerExpDate = offer.getExpDate();
                // read offer.merchantName
                offerMerchantName = offer.getMerchantName();
                // read offer.cashbackPercent
                offerCashbackPercent = offer.getCashbackPercent();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(offerIsExpired) {
                    // These bits record the branch taken and are not read later.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // read offer.isExpired ? @string/txt_expired : @string/txt_expire
                offerIsExpired1TxtExpired0TxtExpire = ((offerIsExpired) ? (expireText.getResources().getString(R.string.txt_expired)) : (expireText.getResources().getString(R.string.txt_expire)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashbackPercentText, offerCashbackPercent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expDateText, offerExpDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, offerIsExpired1TxtExpired0TxtExpire);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.merchantNameText, offerMerchantName);
        }
    }

    // dirty flags; 0x2L marks a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
