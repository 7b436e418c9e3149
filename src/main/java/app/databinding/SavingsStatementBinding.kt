/*
 * Binds a savings activity screen to a SavingsActivityViewModel. The balance and lastUpdated
 * LiveData fill subtitleText and titleText, edits to subtitleText flow back into balance through
 * inputListener, and tapping amountText hands the transactions to the next screen and navigates
 * there. setSummary, setFragment, invalidateAll and the two LiveData field handlers each set a bit
 * in dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the LiveData whose bits are set, then updates the matching views.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import app.savings.nav.ActionSavingsActivityFragmentToSavingsTransactionFragment
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsActivityFragment
import savings.viewmodel.SavingsActivityViewModel

class SavingsStatementBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SavingsActivityBinding(component, root, bindings[7] as View?, bindings[5] as ConstraintLayout?, bindings[15] as RelativeLayout?, bindings[6] as View?, bindings[16] as RecyclerView?, bindings[8] as View?, bindings[0] as NestedScrollView?, bindings[3] as TextView?, bindings[2] as TextView?, bindings[4] as TextView?), ClickHandler.ClickCallback {

    /**
     * Fills 18 slots; VIEWS_WITH_IDS supplies the ids for slots 6 to 17.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 18, null, VIEWS_WITH_IDS))

    /**
     * Copies the current subtitleText into summary.balance; when summary or its balance is null,
     * the edit is dropped.
     */
    val inputListener = object : InverseBindingListener {
        override fun onChange() {
            val subtitleText = TextViewBindingAdapter.getTextString(this@SavingsStatementBinding.subtitleText)
            summary?.let { summary ->
                summary.balance?.let { balance ->
                    balance.value = subtitleText
                }
            }
        }
    }
    /**
     * Bits: 0x1 balance value, 0x2 lastUpdated value, 0x4 new summary, 0x8 new fragment, 0x10 full
     * invalidation (the 16 set in invalidateAll).
     */
    var dirtyFlags: Long = -1
    val clickCallback: ClickHandler?

    init {
        this.header.setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        this.scrollView.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.amountText.setTag(null)
        setRootTag(root)
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is ignored, and with no fragment set nothing happens. Otherwise the transactions go
     * into an inner bundle under "savings_transaction", that bundle is set under key "bundle" as
     * the fragment result "TRANSACTION", and only then is navigation requested with transactionRef
     * as a string.
     */
    override fun onClick(sourceId: Int) {
        fragment?.let {
            val bundle = Bundle()
            bundle.putSerializable("savings_transaction", it.savingsActivityViewModel.transactions)
            it.setFragmentResult("TRANSACTION", bundleOf("bundle" to bundle))

            it.navigateTo(ActionSavingsActivityFragmentToSavingsTransactionFragment(it.savingsActivityViewModel.transactionRef.toString()))
        }
    }



    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16
        }
        requestRebind()
    }


    /**
     * Local field 0 is the balance LiveData and 1 the lastUpdated LiveData, matching the ids
     * passed to updateLiveDataRegistration. The cast for field 1 only checks the type, since its
     * handler needs just fieldId.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onBalanceChange(`object` as MutableLiveData<String?>, fieldId)
            1 -> {
                `object` as MutableLiveData<String?>
                return onLastUpdatedChange(fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 is a change of the LiveData value; returning true makes the base class request a
     * rebind.
     */
    private fun onBalanceChange(balance: MutableLiveData<String?>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Works like onBalanceChange but marks bit 0x2, so only titleText is refreshed.
     */
    fun onLastUpdatedChange(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var balanceValue: String? = null
        var lastUpdatedValue: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val summary: SavingsActivityViewModel? = this.summary

        // 0x17 is the union of the two masks below, so a pass caused only by setFragment (0x8)
        // skips all reads.
        if (dirtyFlags and 0x17L != 0L) {

            // 0x15 covers full invalidation, a new summary or a balance change. Example: a balance
            // update leaves 0x1; 0x1 and 0x15 is 0x1, so balance is re-read, while 0x1 and 0x16 is
            // 0, so lastUpdated and titleText are left alone.
            if (dirtyFlags and 0x15L != 0L) {

                    // read summary.balance
                val balance = summary?.balance
                    // Ties local field 0 to the current summary's balance, replacing any earlier
                    // registration for that field.
                    updateLiveDataRegistration(0, balance)


                if (balance != null) {
                    // read summary.balance.getValue()
                    balanceValue = balance.getValue()
                }
            }
            if (dirtyFlags and 0x16L != 0L) {

                    // read summary.lastUpdated
                val lastUpdated = summary?.lastUpdated
                    // Does the same for local field 1 with lastUpdated.
                    updateLiveDataRegistration(1, lastUpdated)


                if (lastUpdated != null) {
                    // read summary.lastUpdated.getValue()
                    lastUpdatedValue = lastUpdated.getValue()
                }
            }
        }
        // titleText shows lastUpdated and subtitleText shows balance; each gets null when its
        // LiveData or the summary is missing.
        if (dirtyFlags and 0x16L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, lastUpdatedValue)
        }
        if (dirtyFlags and 0x15L != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, balanceValue)
        }
        // The watcher and the click listener are attached only on full invalidation, as
        // inputListener and clickCallback never change.
        if (dirtyFlags and 0x10L != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.inputListener)
            this.amountText.setOnClickListener(this.clickCallback)
        }
    }

    /**
     * Ids 234 and 233 are accepted; every other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (234 == variableId) {
            setSummary(variable as SavingsActivityViewModel?)
        }
        else if (233 == variableId) {
            setFragment(variable as SavingsActivityFragment?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFragment(Fragment: SavingsActivityFragment?) {
        this.fragment = Fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(233)
        super.requestRebind()
    }

    override fun setSummary(Summary: SavingsActivityViewModel?) {
        this.summary = Summary
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(234)
        super.requestRebind()
    }

    companion object {
        /**
         * Maps the ids of views without binding expressions to slots 6 to 17; slots 0 to 5 are not
         * listed here. Example: rv_transactions maps to 16, the slot the constructor casts to
         * RecyclerView.
         */
        val VIEWS_WITH_IDS: SparseIntArray? = SparseIntArray().apply {
            put(R.id.no_transactions, 6)
            put(R.id.close_account, 7)
            put(R.id.savings_statement, 8)
            put(R.id.guideline_begin, 9)
            put(R.id.guideline_end, 10)
            put(R.id.guideline_center, 11)
            put(R.id.txt_available_bal, 12)
            put(R.id.divider, 13)
            put(R.id.txt_recent_transactions, 14)
            put(R.id.loadingPanel, 15)
            put(R.id.rv_transactions, 16)
            put(R.id.divider_end, 17)
        }
    }
}
