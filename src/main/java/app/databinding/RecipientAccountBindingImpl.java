/*
 * Binds a RecipientAccountInfo to two TextViews in both directions. executeBindings copies the
 * recipient's payment values into the views, and two InverseBindingListener inner classes copy
 * edited text back through the recipient's setters. Dirty bit 1 marks a new recipient from
 * setRecipient, and bit 2 marks a full invalidation. Both bits are set and cleared under
 * synchronized(this), and executeBindings snapshots them before updating views. Text is rewritten
 * on either bit, but the watchers are attached only on bit 2.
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
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

public final class RecipientAccountBindingImpl extends RecipientAccountBinding {
    public final AccountNameListener nameListener;
    public final AccountNumberListener numberListener;
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public RecipientAccountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 10 slots: the root at 0, the two text views at 1 and 2, and the seven ids of
        // sViewsWithIds at 3 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private RecipientAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (choose_card_type) and slot 6 (img_dropdown) are located but not passed to the
        // superclass.
        super(bindingComponent, root, (CardView)bindings[3], (ConstraintLayout)bindings[4], (ImageView)bindings[9], (ImageView)bindings[8], (ConstraintLayout) bindings[7], (TextView)bindings[2], (TextView)bindings[1]);
        this.nameListener = new AccountNameListener();
        this.numberListener = new AccountNumberListener();
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.numberText.setTag((Object)null);
        this.setRootTag(root);
        // Replaces -1 with 2, so the first pass both sets the text and attaches the watchers.
        this.invalidateAll();
    }

    @Override
    public final void setRecipient(@Nullable RecipientAccountInfo recipient) {
        // The recipient is stored before the bit is set, so the queued pass reads it.
        this.mRecipient = recipient;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // 205 is the id that setVariable routes to this method.
        this.notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String paymentNumber = null;
        String paymentName = null;
        RecipientAccountInfo recipient = this.mRecipient;
        // 3 = 1 + 2. A null recipient leaves both strings null, and both views are then set to
        // null text.
        if ((dirtyFlags & 3L) != 0L && recipient != null) {
            paymentName = recipient.getPaymentType();
            paymentNumber = recipient.getPaymentInfo();
        }

    if ((dirtyFlags & 3L) != 0L) {
        // Despite the local names, nameText receives getPaymentInfo and numberText receives
        // getPaymentType. Each listener writes its view back through the setter of that same
        // property.
        TextViewBindingAdapter.setText(this.nameText, paymentNumber);
        TextViewBindingAdapter.setText(this.numberText, paymentName);
    }

    // Only invalidateAll sets bit 2, so a new recipient keeps the watchers already attached.
    if ((dirtyFlags & 2L) != 0L) {
        TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.nameListener);
        TextViewBindingAdapter.setTextWatcher(this.numberText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.numberListener);
    }

}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {
        return this.mDirtyFlags != 0L;
    }
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        // Assigning bit 2 drops a pending bit 1. Nothing is lost, because mask 3 covers both bits.
        this.mDirtyFlags = 2L;
    }

    super.requestRebind();
}

@Override
public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (205 == variableId) {
        this.setRecipient((RecipientAccountInfo)variable);
    } else {
        variableSet = false;
    }

    return variableSet;
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view_payment, 3);
    sViewsWithIds.put(R.id.choose_preference, 4);
    sViewsWithIds.put(R.id.choose_card_type, 5);
    sViewsWithIds.put(R.id.img_dropdown, 6);
    sViewsWithIds.put(R.id.rapidCardAccount, 7);
    sViewsWithIds.put(R.id.img_payment_card, 8);
    sViewsWithIds.put(R.id.img_check, 9);
}

/**
 * Runs after numberText changes and stores its text through setPaymentType, the property that
 * executeBindings shows in numberText. Without a recipient it does nothing.
 */
private final class AccountNumberListener implements InverseBindingListener {
    AccountNumberListener() {
    }

    @Override
    public final void onChange() {
        String paymentNumber = TextViewBindingAdapter.getTextString(RecipientAccountBindingImpl.this.numberText);
        RecipientAccountInfo recipient = RecipientAccountBindingImpl.this.mRecipient;
        if (recipient != null) {
            recipient.setPaymentType(paymentNumber);
        }

    }
}

/**
 * Counterpart for nameText: stores its text through setPaymentInfo, the property shown in
 * nameText. Without a recipient it does nothing.
 */
private final class AccountNameListener implements InverseBindingListener {
    AccountNameListener() {
    }

    @Override
    public final void onChange() {
        String accountName = TextViewBindingAdapter.getTextString(RecipientAccountBindingImpl.this.nameText);
        RecipientAccountInfo recipient = RecipientAccountBindingImpl.this.mRecipient;
        if (recipient != null) {
            recipient.setPaymentInfo(accountName);
        }

    }
}
}
