/*
 * Binds a CardInfo to a payment card row. Three text views show its payment type, detail and
 * description, and text typed into the number input is written back through an inverse listener. A
 * bitmask, mDirtyFlags, records what changed: 0x1 for a new CardInfo and 0x2 for a full
 * invalidation. setCardInfo and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears those bits and updates only what they cover.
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
import app.payment.CardInfo;

public final class CardPaymentBinding extends CardPaymentBindingBase {

    /**
     * Slots 4 to 7 hold views that have ids but no bindings. Slots 0 to 3 are the root and the
     * three bound text views read in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_payment, 4);
        sViewsWithIds.put(R.id.constraint_layout, 5);
        sViewsWithIds.put(R.id.img_payment_card, 6);
        sViewsWithIds.put(R.id.img_check, 7);
    }

    /**
     * Drops the typed text when no CardInfo is set, so edits made before setCardInfo are not kept
     * anywhere.
     */
    public final InverseBindingListener cardNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(cardNumberInput);
            CardInfo cardInfo = CardPaymentBinding.this.cardInfo;
            if (cardInfo != null) {
                cardInfo.setDescription(text);
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public CardPaymentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        CardView cardPaymentView = (CardView) bindings[4];
        ConstraintLayout cardPaymentDetails = (ConstraintLayout) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardTypeText.setTag(null);
        this.cardNameText.setTag(null);
        this.cardNumberInput.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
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
        // 186 is the same id that setCardInfo passes to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable is not for this layout.
        if (186 == variableId) {
            setCardInfo((CardInfo) variable);

        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardInfo(@Nullable CardInfo cardInfo) {
        this.cardInfo = cardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x2 alone passes both the 0x3 text mask and the
                // 0x2 watcher mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardInfoCardName = null;
        java.lang.String cardInfoCardNumber = null;
        CardInfo cardInfo = this.cardInfo;
        java.lang.String cardInfoCardType = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null CardInfo the three values stay null, and the texts below are
                // cleared.
                if (cardInfo != null) {
                    // read cardInfo.CardName
                    cardInfoCardName = cardInfo.getDetail();
                    // read cardInfo.CardNumber
                    cardInfoCardNumber = cardInfo.getDescription();
                    // read cardInfo.CardType
                    cardInfoCardType = cardInfo.getPaymentType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.cardTypeText, cardInfoCardType);
            TextViewBindingAdapter.setText(this.cardNameText, cardInfoCardName);
            TextViewBindingAdapter.setText(this.cardNumberInput, cardInfoCardNumber);
        }
        // For example, setCardInfo alone leaves the flags at 0x1, and 0x1 & 0x2 is 0. So the
        // watcher is attached only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNumberListener);
        }
    }
}
