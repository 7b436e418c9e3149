/*
 * Binds one auto-transfer item layout to an AutoMainTransfer. executeBindings reads the amount,
 * last name, frequency and account number from the transfer's AutoTransferDetail and shows them in
 * four text views. Four inverse listeners copy each view's edited text back into the matching
 * setter on that detail. Only setViewModel and invalidateAll mark work for the next pass;
 * onFieldChange reports nothing, so changes made to the detail elsewhere are not shown until one
 * of those calls runs. The dirty flags, read and cleared under this object's lock, separate a new
 * transfer (0x1) from a full rebind (0x2) that also attaches the text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.autotransfer2.AutoMainTransfer;
import app.autotransfer2.AutoTransferDetail;

import com.belrarix.rapidpay.R;

public final class TransferDetailBinding extends AutoTransferItemBinding
{
    /**
     * Copies amountText edits into AutoTransferDetail.setAmount.
     */
    public final InverseBindingListener firstTextListener;
    /**
     * Copies lastNameText edits into setLastName.
     */
    public final InverseBindingListener fourthTextListener;
    /**
     * 0x1 means the transfer changed and 0x2 means a full rebind; zero means nothing is pending.
     */
    public long dirtyFlags;
    /**
     * Copies accountNumberText edits into setAccountNumber.
     */
    public final InverseBindingListener secondTextListener;
    /**
     * Copies frequencyText edits into setFrequency.
     */
    public final InverseBindingListener thirdTextListener;
    /**
     * Holds slots 5 to 10 of the mapBindings array. Slot 0 is the root and slots 1 to 4 are the
     * tagged text views, which have no entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        (sViewsWithIds = new SparseIntArray()).put(R.id.no_transfer_view, 5);
        TransferDetailBinding.sViewsWithIds.put(R.id.txt_no_transfer, 6);
        TransferDetailBinding.sViewsWithIds.put(R.id.detail_view, 7);
        TransferDetailBinding.sViewsWithIds.put(R.id.transfer_detail, 8);
        TransferDetailBinding.sViewsWithIds.put(R.id.img_edit, 9);
        TransferDetailBinding.sViewsWithIds.put(R.id.view_divider, 10);
    }

    public TransferDetailBinding(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Eleven slots cover indices 0 to 10.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, null, TransferDetailBinding.sViewsWithIds));
    }

    private TransferDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (ConstraintLayout) array[7], (ConstraintLayout) array[5], (CardView) array[8], (TextView) array[2], (TextView) array[4], (TextView) array[3], (TextView) array[1], (TextView) array[6], (View) array[10]);
        this.firstTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String amountString = TextViewBindingAdapter.getTextString(TransferDetailBinding.this.amountText);
                final AutoMainTransfer autoMainTransfer = TransferDetailBinding.this.autoMainTransfer;
                boolean b;
                // If the transfer or its detail is null, the edit is stored nowhere and the detail
                // keeps its old amount.
                if (autoMainTransfer != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    AutoTransferDetail autoTransferDetail;
                    // getAutoTransferDetail is called twice. The null check only decides whether
                    // the second result is used.
                    if (autoMainTransfer.getAutoTransferDetail() != null) {
                        autoTransferDetail = autoMainTransfer.getAutoTransferDetail();
                    }
                    else {
                        autoTransferDetail = null;
                    }
                    if (autoTransferDetail != null) {
                        // The amount is stored as the raw text string, with no parsing here.
                        autoTransferDetail.setAmount(amountString);
                    }
                }
            }
        };
        this.secondTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String accountNumberString = TextViewBindingAdapter.getTextString(TransferDetailBinding.this.accountNumberText);
                final AutoMainTransfer autoMainTransfer = TransferDetailBinding.this.autoMainTransfer;
                boolean b;
                // Follows the same null rules as the amount listener: a missing transfer or detail
                // drops the account number.
                if (autoMainTransfer != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    AutoTransferDetail autoTransferDetail;
                    if (autoMainTransfer.getAutoTransferDetail() != null) {
                        autoTransferDetail = autoMainTransfer.getAutoTransferDetail();
                    }
                    else {
                        autoTransferDetail = null;
                    }
                    if (autoTransferDetail != null) {
                        autoTransferDetail.setAccountNumber(accountNumberString);
                    }
                }
            }
        };
        this.thirdTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String frequencyString = TextViewBindingAdapter.getTextString(TransferDetailBinding.this.frequencyText);
                final AutoMainTransfer autoMainTransfer = TransferDetailBinding.this.autoMainTransfer;
                boolean b;
                // A missing transfer or detail drops the frequency edit.
                if (autoMainTransfer != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    AutoTransferDetail autoTransferDetail;
                    if (autoMainTransfer.getAutoTransferDetail() != null) {
                        autoTransferDetail = autoMainTransfer.getAutoTransferDetail();
                    }
                    else {
                        autoTransferDetail = null;
                    }
                    if (autoTransferDetail != null) {
                        autoTransferDetail.setFrequency(frequencyString);
                    }
                }
            }
        };
        this.fourthTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String lastNameString = TextViewBindingAdapter.getTextString(TransferDetailBinding.this.lastNameText);
                final AutoMainTransfer autoMainTransfer = TransferDetailBinding.this.autoMainTransfer;
                boolean b;
                // A missing transfer or detail drops the last-name edit.
                if (autoMainTransfer != null) {
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    AutoTransferDetail autoTransferDetail;
                    if (autoMainTransfer.getAutoTransferDetail() != null) {
                        autoTransferDetail = autoMainTransfer.getAutoTransferDetail();
                    }
                    else {
                        autoTransferDetail = null;
                    }
                    if (autoTransferDetail != null) {
                        autoTransferDetail.setLastName(lastNameString);
                    }
                }
            }
        };
        // Every bit is set until invalidateAll narrows the value to the full-rebind bit 0x2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag((Object)null);
        this.amountText.setTag((Object)null);
        this.accountNumberText.setTag((Object)null);
        this.frequencyText.setTag((Object)null);
        this.lastNameText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2. This bit alone makes executeBindings attach the
            // watchers, and through mask 0x3 it also refills the texts.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    public void setViewModel(@Nullable final AutoMainTransfer autoMainTransfer) {
        this.autoMainTransfer = autoMainTransfer;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 33 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Only id 33 is handled; any other id returns false.
        if (33 == n) {
            this.setViewModel((AutoMainTransfer) o);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // These stay null unless a detail is found, so a null transfer or detail clears all four
        // views.
        String autoIdHead = null;
        String accountNumberHead = null;
        String frequencyHead = null;
        String nameHead = null;

        final AutoMainTransfer autoMainTransfer = this.autoMainTransfer;
        // 0x3 covers both a new transfer and a full rebind. Example: setViewModel leaves the flags
        // at 0x1, and 0x1 & 0x3 = 1, so the texts are refilled; 0x1 & 0x2 = 0, so the watchers set
        // earlier stay in place.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            AutoTransferDetail autoTransferDetail;
            if (autoMainTransfer != null) {
                autoTransferDetail = autoMainTransfer.getAutoTransferDetail();
            }
            else {
                autoTransferDetail = null;
            }
            if (autoTransferDetail != null) {
                // autoIdHead carries the amount into amountText.
                autoIdHead = autoTransferDetail.getAmount();
                nameHead = autoTransferDetail.getLastName();
                frequencyHead = autoTransferDetail.getFrequency();
                accountNumberHead = autoTransferDetail.getAccountNumber();
            }
        }
        // Texts are set before the watchers are attached, so the first fill does not echo back
        // through the inverse listeners.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.amountText, autoIdHead);
            TextViewBindingAdapter.setText(this.accountNumberText, accountNumberHead);
            TextViewBindingAdapter.setText(this.frequencyText, frequencyHead);
            TextViewBindingAdapter.setText(this.lastNameText, nameHead);
        }
        // Attached only on a full rebind. The listeners read autoMainTransfer when they fire, so a
        // later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.amountText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.accountNumberText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.frequencyText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.fourthTextListener);
        }
    }
}
