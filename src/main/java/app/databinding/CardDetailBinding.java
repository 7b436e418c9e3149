/*
 * Binds an alert row: it reads the HistoryItem inside the bound AlertItem and shows its card name,
 * card number and amount in three text views. Edits of any of those views are copied back into
 * that HistoryItem. setItem and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock; bit 1 means a new item, and bit 2
 * means a full refresh that also attaches the three text watchers.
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

import app.events.AlertItem;
import app.history.model.HistoryItem;

import com.belrarix.rapidpay.R;

public final class CardDetailBinding extends AlertWithThresholdBinding {

    /**
     * Only the container, card, image and loading panel are mapped by id; slots 0 to 3, absent
     * here, hold the root and the three text views.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Two-way write-back for titleText: the text goes to setCardName. The chain stops without
     * effect when either the item or its events object is null.
     */
    @NonNull
    public final InverseBindingListener titleListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            TextView textView = CardDetailBinding.this.titleText;
            String text = TextViewBindingAdapter.getTextString(textView);
            AlertItem alertItem = CardDetailBinding.this.mItem;
            if (alertItem != null) {
                HistoryItem historyItem = alertItem.getEvents();
                if (historyItem != null) {
                    historyItem.setCardName(text);
                }
            }
        }
    };

    /**
     * Same pattern for subtitleText, written to setCardNumber.
     */
    @NonNull
    public final InverseBindingListener subtitleListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            TextView textView = CardDetailBinding.this.subtitleText;
            String text = TextViewBindingAdapter.getTextString(textView);
            AlertItem alertItem = CardDetailBinding.this.mItem;
            if (alertItem != null) {
                HistoryItem historyItem = alertItem.getEvents();
                if (historyItem != null) {
                    historyItem.setCardNumber(text);
                }
            }
        }
    };

    /**
     * Same pattern for amountText, stored through setCardAmount as the raw String with no parsing.
     */
    @NonNull
    public final InverseBindingListener detailListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            TextView textView = CardDetailBinding.this.amountText;
            String text = TextViewBindingAdapter.getTextString(textView);
            AlertItem alertItem = CardDetailBinding.this.mItem;
            if (alertItem != null) {
                HistoryItem historyItem = alertItem.getEvents();
                if (historyItem != null) {
                    historyItem.setCardAmount(text);
                }
            }
        }
    };
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.constraintLayout, 4);
        viewIds.put(R.id.cardView, 5);
        viewIds.put(R.id.card_image, 6);
        viewIds.put(R.id.loadingPanel, 7);
    }

    public CardDetailBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIds));
    }

    // Views are looked up once and handed to the base class.
    private CardDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ImageView) mapBindings[6], (RelativeLayout) mapBindings[7],
                (TextView) mapBindings[2], (TextView) mapBindings[1], (TextView) mapBindings[3]);
        // Placeholder; invalidateAll replaces it with 2 before any binding runs.
        this.dirtyFlags = -1;
        CardView cardView = (CardView) mapBindings[5];
        ConstraintLayout cLayout = (ConstraintLayout) mapBindings[4];

        ((ConstraintLayout) mapBindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        amountText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable AlertItem alertItem) {
        mItem = alertItem;
        synchronized (this) {
            // Bit 1 means the item changed. The 128 below is the same id that setVariable accepts.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(128);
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
        AlertItem item = this.mItem;
        HistoryItem aHistoryItem = null;
        // Either bit in mask 3 re-reads all three strings. A null item or a null getEvents result
        // leaves them null, and the text views then show empty text.
        if ((j & 3) != 0) {
            str = null;
            str2 = null;
            str3 = null;
            if (item != null) {
                aHistoryItem = item.getEvents();
            }
            if (aHistoryItem != null) {
                str3 = aHistoryItem.getCardAmount();
                str = aHistoryItem.getCardNumber();
                str2 = aHistoryItem.getCardName();
            }
        } else {
            str = null;
            str3 = null;
            str2 = null;
        }

        // Example: after construction dirtyFlags is 2, and setItem makes it 3. The next pass sets
        // all three texts and attaches the watchers. A later setItem gives 1, which updates the
        // texts only.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
            TextViewBindingAdapter.setText(this.subtitleText, str);
            TextViewBindingAdapter.setText(this.amountText, str3);
        }

        // Watchers are set only under bit 2, so item changes alone never re-attach them.
        if ((j & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.titleListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.subtitleListener);
            TextViewBindingAdapter.setTextWatcher(this.amountText, null, null, null, this.detailListener);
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
     * No observable fields are tracked, so every reported field change is ignored.
     */
    @Override
    public final boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    /**
     * Accepts only id 128, routed through setItem so the dirty bit and rebind happen; any other id
     * returns false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (128 == variableId) {
            setItem((AlertItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
