/*
 * Binds one transaction row. It shows the account number, amount, payment type and status from
 * transaction.transactionData in four text views and sends clicks on the row to the actions
 * handler. setActions and setTransaction set dirty bits and request a rebind; executeBindings
 * takes and clears the bits under the lock and rewrites the texts when the transaction changed or
 * a full rebind is due. Inverse listeners on each text view copy edited text back into
 * transactionData. Nothing is observed, so changes inside a transaction show only after
 * setTransaction or invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.callback.ClickHandler
import app.history.callbacks.TransactionsPagingViewModel
import app.history.list.ItemClickHandler
import app.history.model.RecipientTransaction
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment

/**
 * Slots 1 to 4 are the text views and slot 5 is the image from sViewsWithIds, which nothing here
 * binds. Slot 0, the root layout, is kept in rootLayout.
 */
class TransactionItemBindingImpl private constructor(component: DataBindingComponent?, root: View?, bindings: Array<Any?>) : RecentTransactionBinding(
    component,
    root,
    bindings[5] as ImageView?,
    bindings[1] as TextView?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
    bindings[4] as TextView?
), ClickHandler.ClickCallback {
    /**
     * One inverse listener per text view, created once and installed only on a full rebind.
     */
    private val firstFieldListener = FirstTextWatcher()
    private val secondFieldListener = SecondTextWatcher()
    private val thirdFieldListener = ThirdTextWatcher()
    private val fourthFieldListener = FourthTextWatcher()
    /**
     * The row's root layout, which receives the click handler.
     */
    private val rootLayout: ConstraintLayout

    // Forwards clicks on the root layout to onClick
    val clickHandler: ClickHandler?

    private var mDirtyFlags: Long = -1L

    /**
     * Maps 6 slots with no included layouts.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds)
    )

    /**
     * Ids 127 and 207 go to setters that report the same ids through notifyPropertyChanged. Any
     * unknown id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            203 -> variable as TransactionsPagingViewModel?
            202 -> variable as RecentTransactionsFragment?
            127 -> setActions(variable as ItemClickHandler?)
            207 -> setTransaction(variable as RecipientTransaction?)
            else -> return false
        }
        return true
    }

    /**
     * Clears the binding tags left for mapBindings. The click id 1 is passed back to onClick, and
     * invalidateAll sets bit 0x10 so the first pass binds everything.
     */
    init {
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        accountNumberText!!.setTag(null)
        amountText!!.setTag(null)
        paymentTypeText!!.setTag(null)
        statusText!!.setTag(null)
        setRootTag(root)
        clickHandler = ClickHandler(this,1)
        invalidateAll()
    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x10 is the full-rebind bit; every mask in executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No field is observed, so no field change ever marks work.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taking and zeroing in one locked step keeps bits set during the pass for the next
            // one.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val javaLangStringAccountNumberTransactionDataTransaction = transaction
        var javaLangStringAccountNumber: String? = null
        var javaLangStringStatus: String? = null
        var javaLangStringPaymentType: String? = null
        var javaLangStringAmountTransactionDataTransaction: String? = null
        // Mask 0x18 is the transaction bit (0x8) or a full rebind (0x10). A null transaction or
        // transactionData leaves all four strings null, and setText then clears the views, so the
        // row does not keep the previous values.
        if ((dirtyFlags and 0x18L) != 0L) {
            if (javaLangStringAccountNumberTransactionDataTransaction != null) {
                // read transaction.transactionData
                val transactionDataTransaction = javaLangStringAccountNumberTransactionDataTransaction.transactionData
                // read transaction.transactionData.status
                javaLangStringStatus = transactionDataTransaction?.status
                // read transaction.transactionData.paymentType
                javaLangStringPaymentType = transactionDataTransaction?.paymentType
                // read transaction.transactionData.amount
                javaLangStringAmountTransactionDataTransaction = transactionDataTransaction?.amount
                // read transaction.transactionData.accountNumber
                javaLangStringAccountNumber = transactionDataTransaction?.accountNumber
            }
        }
        /*--
        ~ Action Click listeners
        --*/
        if ((dirtyFlags and 0x10L) != 0L) {
            // Action methods
            // Click listeners
            this.rootLayout.setOnClickListener(clickHandler)
            // Only a full rebind installs the row click listener and the four watchers, since they
            // never change afterwards.
            TextViewBindingAdapter.setTextWatcher(
                accountNumberText!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                firstFieldListener
            )

            TextViewBindingAdapter.setTextWatcher(
                amountText!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                secondFieldListener
            )

            TextViewBindingAdapter.setTextWatcher(
                paymentTypeText!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                thirdFieldListener
            )

            TextViewBindingAdapter.setTextWatcher(
                statusText!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                fourthFieldListener
            )
        }
        // All four texts are written together from the values read above.
        if ((dirtyFlags and 0x18L) != 0L) {
            // Getter calls
            // Direct data binding logic
            TextViewBindingAdapter.setText(accountNumberText!!, javaLangStringAccountNumber)
            TextViewBindingAdapter.setText(amountText!!, javaLangStringAmountTransactionDataTransaction)
            TextViewBindingAdapter.setText(paymentTypeText!!, javaLangStringPaymentType)
            TextViewBindingAdapter.setText(statusText!!, javaLangStringStatus)
        }
    }

    /**
     * Copies accountNumberText into transactionData.accountNumber, skipping the write when the
     * transaction or its transactionData is null.
     */
    private inner class FirstTextWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of transaction.transactionData.accountNumber

            val accountNumber = TextViewBindingAdapter.getTextString(accountNumberText)

            val transaction = transaction
            if (transaction != null) {
                // read transaction.transactionData
                val transactionData = transaction.transactionData
                if (transactionData != null) {
                    // set transaction.transactionData.accountNumber
                    transactionData.accountNumber = accountNumber
                }
            }
        }
    }

    /**
     * Copies amountText into transactionData.amount, with the same null checks.
     */
    private inner class SecondTextWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of transaction.transactionData.amount

            val amount = TextViewBindingAdapter.getTextString(amountText)

            val transaction = transaction
            if (transaction != null) {
                // read transaction.transactionData
                val transactionData = transaction.transactionData
                if (transactionData != null) {
                    // set transaction.transactionData.amount
                    transactionData.amount = amount
                }
            }
        }
    }

    /**
     * Copies paymentTypeText into transactionData.paymentType, with the same null checks.
     */
    private inner class ThirdTextWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of transaction.transactionData.paymentType

            val paymentType = TextViewBindingAdapter.getTextString(paymentTypeText)

            val transaction = transaction
            if (transaction != null) {
                // read transaction.transactionData
                val transactionData = transaction.transactionData
                if (transactionData != null) {
                    // set transaction.transactionData.paymentType
                    transactionData.paymentType = paymentType
                }
            }
        }
    }

    /**
     * Copies statusText into transactionData.status, with the same null checks.
     */
    private inner class FourthTextWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of transaction.transactionData.status

            val status = TextViewBindingAdapter.getTextString(statusText)

            val transaction = transaction
            if (transaction != null) {
                // read transaction.transactionData
                val transactionData = transaction.transactionData
                if (transactionData != null) {
                    // set transaction.transactionData.status
                    transactionData.status = status
                }
            }
        }
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // company_image goes to slot 5, the ImageView cast in the constructor.
            sViewsWithIds.put(R.id.company_image, 5)
        }
    }

    /**
     * actions may be null and then nothing happens; when it is set, a null transaction is
     * ignored and nothing happens.
     */
    override fun onClick(itemView: Int) {
        // Both values are read when the click happens, so the latest setActions or setTransaction
        // takes effect without waiting for a rebind.
        val itemClickHandler = actions
        val recipientTransaction = transaction
        recipientTransaction?.let { itemClickHandler?.onItemClick(it) }
    }

    /**
     * Bit 0x4 is in no mask of executeBindings. Because onClick reads actions at click time, a new
     * handler needs no rebind.
     */
    override fun setActions(Actions: ItemClickHandler?) {
        this.actions = Actions
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(127)
        super.requestRebind()
    }

    /**
     * Bit 0x8 matches mask 0x18, so the next pass re-reads and rewrites all four texts.
     */
    override fun setTransaction(Transaction: RecipientTransaction?) {
        this.transaction = Transaction
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(207)
        super.requestRebind()
    }
}
