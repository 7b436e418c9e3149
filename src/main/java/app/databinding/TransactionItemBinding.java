/*
 * Shows one TransactionData row (account number, amount, payment type and status) in four text
 * views, and writes edits of those views back into the bound transaction through four
 * InverseBindingListeners. setTransaction stores the transaction and sets dirty bit 0x4, and
 * invalidateAll sets bit 0x8. executeBindings refreshes the texts when either bit is set but
 * attaches the text watchers only under 0x8. A view model and a fragment are accepted by
 * setVariable but only cast, so they change nothing in this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData;
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment;
import app.history.callbacks.TransactionsPagingViewModel;

public final class TransactionItemBinding extends TransactionItemBindingBase {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Each listener writes the edited text back into the bound transaction
    public final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads accountNumberText as a String and stores it with setAccountNumber; with no
            // transaction bound, the edit is discarded.
            String textString = TextViewBindingAdapter.getTextString(accountNumberText);
            TransactionData transaction = TransactionItemBinding.this.transaction;
            if (transaction != null) {
                transaction.setAccountNumber(textString);
            }
        }
    };
    public final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // amountText goes to setAmount as raw text, so "-5" or an empty string is stored
            // unchanged; no number parsing happens here.
            String textString = TextViewBindingAdapter.getTextString(amountText);
            TransactionData transaction = TransactionItemBinding.this.transaction;
            if (transaction != null) {
                transaction.setAmount(textString);
            }
        }
    };
    public final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The payment type is copied back the same way, and a null transaction drops the edit.
            String textString = TextViewBindingAdapter.getTextString(paymentTypeText);
            TransactionData transaction = TransactionItemBinding.this.transaction;
            if (transaction != null) {
                transaction.setPaymentType(textString);
            }
        }
    };
    public final InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Status edits also reach the transaction only as text through setStatus.
            String textString = TextViewBindingAdapter.getTextString(statusText);
            TransactionData transaction = TransactionItemBinding.this.transaction;
            if (transaction != null) {
                transaction.setStatus(textString);
            }
        }
    };

    static {
        // Only company_image is located by id, in slot 5 of the six-slot array. Slots 0 to 4 are
        // the root layout and the four bound text views, which the private constructor reads back
        // by index.
        sViewsWithIds.put(R.id.company_image, 5);
    }

    public TransactionItemBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the image and then slots 1, 3, 2 and 4 in that order. Keep
        // this order tied to the base class's parameter list whenever the layout's slots change.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.accountNumberText.setTag(null);
        this.amountText.setTag(null);
        this.paymentTypeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xc mask for texts and also selects the watcher block. The
                // first pass therefore fills the texts and only then attaches the watchers.
                mDirtyFlags = 0x8L;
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
        // Ids 203 and 202 are cast and then dropped, so setVariable reports true for them without
        // storing anything. A value of the wrong type throws ClassCastException.
        if (203 == variableId) {
            TransactionsPagingViewModel viewModel = (TransactionsPagingViewModel) variable;
        }
        else if (202 == variableId) {
            RecentTransactionsFragment view = (RecentTransactionsFragment) variable;
        }
        else if (263 == variableId) {
            setTransaction((com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(@Nullable com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            // Example: a row bound for the first time sees 0x8|0x4 = 0xc and gets both texts and
            // watchers. A later setTransaction sets only 0x4, so the texts change, and the
            // watchers already attached write into the new transaction.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(263);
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
            // Taking and clearing the flags under the lock lets a setTransaction during this pass
            // set a new bit and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transactionAmount = null;
        java.lang.String transactionStatus = null;
        java.lang.String transactionPaymentType = null;
        java.lang.String transactionAccountNumber = null;
        com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData transaction = this.transaction;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null transaction all four strings stay null, and the four views are
                // emptied.
                if (transaction != null) {
                    // read transaction.amount
                    transactionAmount = transaction.getAmount();
                    // read transaction.status
                    transactionStatus = transaction.getStatus();
                    // read transaction.paymentType
                    transactionPaymentType = transaction.getPaymentType();
                    // read transaction.accountNumber
                    transactionAccountNumber = transaction.getAccountNumber();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumberText, transactionAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, transactionAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentTypeText, transactionPaymentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, transactionStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountNumberText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.paymentTypeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdFieldListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthFieldListener);
        }
    }
    /**
     * Although declared after the methods, this instance field initializer still runs before the
     * constructor body. invalidateAll then replaces the all-ones value with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
