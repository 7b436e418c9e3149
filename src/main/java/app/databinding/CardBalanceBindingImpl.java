/*
 * Binds one CardBalance to three text views, showing its available balance, last four card digits
 * and savings balance, and writes edits of the digits view back into the same object. Setting the
 * card balance or invalidating sets bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and pushes values only for the bits it found.
 * Bit 1 means the card balance changed; bit 2 means a full refresh, and only a full refresh
 * attaches the text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.CardBalance;

public final class CardBalanceBindingImpl extends CardBalanceBinding {

    /**
     * Maps layout view ids to slots in the array built by mapBindings. Slots 0 to 3 are absent
     * here, so the root and the three bound text views are found through the layout's binding tags
     * instead.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Inverse side of the two-way binding on balanceValue: each text change copies the view's text
     * into setLast4CardNumber, and does nothing while no card balance is set.
     */
    @NonNull
    public final InverseBindingListener balanceListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            TextView textView = CardBalanceBindingImpl.this.balanceValue;
            String text = TextViewBindingAdapter.getTextString(textView);
            CardBalance cardBalance = CardBalanceBindingImpl.this.mCardBalance;
            if (cardBalance != null) {
                cardBalance.setLast4CardNumber(text);
            }
        }
    };
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.constraintLayout, 4);
        viewIds.put(R.id.cardView, 5);
        viewIds.put(R.id.card_image, 6);
        viewIds.put(R.id.txt_card_name, 7);
        viewIds.put(R.id.loadingPanel, 8);
        viewIds.put(R.id.txt_savings, 9);
    }

    public CardBalanceBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIds));
    }

    // Views are looked up once and handed to the base class.
    private CardBalanceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ImageView) mapBindings[6], (TextView) mapBindings[2],
                (TextView) mapBindings[1], (TextView) mapBindings[3]);
        // -1 is only a placeholder; invalidateAll at the end of the constructor replaces it with
        // 2.
        this.dirtyFlags = -1;
        CardView cardView = (CardView) mapBindings[5];
        ConstraintLayout cLayout = (ConstraintLayout) mapBindings[4];
        RelativeLayout loadingPanel = (RelativeLayout) mapBindings[8];
        TextView name = (TextView) mapBindings[7];
        TextView savings = (TextView) mapBindings[9];

        ((ConstraintLayout) mapBindings[0]).setTag(null);
        balanceLabel.setTag(null);
        balanceValue.setTag(null);
        balanceNote.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setCardBalance(@Nullable CardBalance cardBalance) {
        this.mCardBalance = cardBalance;
        synchronized (this) {
            // Bit 1 marks the card balance as changed. The lock keeps this read-modify-write from
            // racing the read-and-clear in executeBindings.
            this.dirtyFlags |= 1;
        }
        // 64 is the same variable id that setVariable matches, so both paths notify under one id.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardBalance cardBalance = this.mCardBalance;
        String str4 = null;
        // Mask 3 covers both the card-balance bit and the full-refresh bit. safeUnbox turns a null
        // Double into 0.0, so a missing object or balance shows "0.0"; a balance of 12.5 shows
        // "12.5" through Double.toString.
        if ((j & 3) != 0) {
            Double availableBalance = null;
            Double savingsBal = null;
            str = null;
            if (cardBalance != null) {
                availableBalance = cardBalance.getAvailableCardBalance();
                str = cardBalance.getLast4CardNumber();
                savingsBal = cardBalance.getSavingBalance();
            }
            double d = ViewDataBinding.safeUnbox(availableBalance);
            double savingsd = ViewDataBinding.safeUnbox(savingsBal);
            str4 = Double.toString(d);
            str2 = Double.toString(savingsd);
            str3 = str;
        } else {
            str2 = null;
            str3 = null;
        }

        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.balanceLabel, str4);
            TextViewBindingAdapter.setText(this.balanceValue, str3);
            TextViewBindingAdapter.setText(this.balanceNote, str2);
        }

        // Only bit 2, set by invalidateAll, attaches the watcher, so a card balance change alone
        // never re-attaches it.
        if ((j & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.balanceValue, null, null, null, this.balanceListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered here, so a reported field change never triggers a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    /**
     * Returns true only for id 64, after storing the value through setCardBalance so the dirty bit
     * and rebind happen; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setCardBalance((CardBalance) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
