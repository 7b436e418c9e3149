/*
 * Binds the payment preference layout to a PaymentPreferenceFragment and saves the user's payout
 * choice. The constructor maps the inflated views, creates a ClickHandler for the button and
 * forces a first pass. That pass, executeBindings, attaches the handler as the button's click
 * listener. setFragment stores the fragment. When the button is clicked, onClick copies the
 * adapter's current selection into the fragment's view model. It then updates or appends the
 * PreferenceAccounts entry for the default payout card and launches SavePaymentPreferenceAction
 * with the whole list. Dirty flags are always read and written while holding the binding's own
 * lock.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import app.payout.adapter.PayoutTypeAdapter
import app.session.SessionState
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferenceAccounts
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferredPayoutRequest
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment
import paymentpreference.PaymentPreferenceViewModel
import paymentpreference.SavePaymentPreferenceAction
import kotlinx.coroutines.launch
import payment.preference.PaymentPreferenceAdapter

class PaymentPreferenceFragmentBinding : PaymentPreferenceBinding,
        ClickHandler.ClickCallback {

    /**
     * Id 189 passes the value to setFragment. Id 190 only casts the value, which must be a
     * PaymentPreferenceViewModel or null or the cast throws. Both return true, and any other id
     * returns false so the framework can report it as unknown.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when(variableId) {
            189 -> setFragment(value as PaymentPreferenceFragment?)
            190 -> value as PaymentPreferenceViewModel?
            else -> return false
        }
        return true
    }

    /**
     * No observable fields are registered by this binding, so no field change ever marks anything
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Stores the selected payment type and account for the default payout card and sends the preferences.
    override fun onClick(sourceId: Int) {
        // Does nothing until a fragment has been set. Both selections are read through the adapter
        // class rather than an instance, so they hold whatever was last selected there.
        fragment?.let { fragment ->
            fragment.paymentPreferenceViewModel.preferredType = PaymentPreferenceAdapter.selectedPaymentTypeKey
            fragment.paymentPreferenceViewModel.selectedType = PaymentPreferenceAdapter.selectedRecipientId
            // The progress dialog is shown before the request is built, so it is visible while the
            // save coroutine runs.
            fragment.showProgressDialog(R.string.loading)

            val preferenceRequest = PreferredPayoutRequest()
            // divisionKey stays null when no company is selected in SessionState.
            preferenceRequest.divisionKey = SessionState.selectedCompany?.divisionKey
            val prefAccounts = fragment.paymentPreferenceViewModel.preferenceAccounts
            var payoutCardList: List<PreferenceAccounts>?
            payoutCardList = prefAccounts.filter { acc -> acc.payoutTypeKey == PayoutTypeAdapter.defaultPayoutCard?.payoutTypeKey }
            val preferenceAccountIndex = if (payoutCardList.isNotEmpty())
                prefAccounts.indexOf(payoutCardList[0])
            else -1
            // An index of -1 means no entry exists yet for the default card, so a new one is
            // appended carrying the payment type, recipient and payout type. Otherwise the
            // existing entry keeps its payout type and has the other two keys overwritten in
            // place.
            if (preferenceAccountIndex == -1) {
                val preferenceAccount = PreferenceAccounts()
                preferenceAccount.paymentTypeKey = fragment.paymentPreferenceViewModel.preferredType
                preferenceAccount.recipientAccountKey = fragment.paymentPreferenceViewModel.selectedType
                preferenceAccount.payoutTypeKey = PayoutTypeAdapter.defaultPayoutCard?.payoutTypeKey
                prefAccounts.add(preferenceAccount)
            } else {
                prefAccounts[preferenceAccountIndex].paymentTypeKey = fragment.paymentPreferenceViewModel.preferredType
                prefAccounts[preferenceAccountIndex].recipientAccountKey = fragment.paymentPreferenceViewModel.selectedType
            }
            // The whole list is sent, including entries for other payout types that were not
            // touched here.
            preferenceRequest.preferenceAccounts = prefAccounts
            // The save runs in viewModelScope, so onClick returns before it finishes, and the save
            // is cancelled if the view model is cleared.
            fragment.paymentPreferenceViewModel.viewModelScope.launch(
                    block = { SavePaymentPreferenceAction(fragment.paymentPreferenceViewModel, preferenceRequest)() })
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Built with source id 1, which is passed back to onClick and not read there.
     */
    lateinit var clickCallback: ClickHandler

    private constructor(
        dataBindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
    ) :
            super(
                    dataBindingComponent,
                    view,
                    bindings[1] as MaterialButton,
                    bindings[12] as Group,
                    bindings[8] as RecyclerView,
                    bindings[6] as TextView,
                    bindings[11] as TextView,
                    bindings[7] as View
            ) {
        // The mapped button and root ScrollView have their tags cleared once binding has claimed
        // them.
        button.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        setRootTag(view)
        // The handler must exist before invalidateAll so that the first executeBindings has a
        // listener to attach.
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills 13 slots. Slots 0 and 1 are the root ScrollView and the button, and slots
     * 2–12 come from sViewsWithIds.
     */
    constructor(view: View, dataBindingComponent: DataBindingComponent?) :
            this(
                    dataBindingComponent,
                    view,
                    mapBindings(
                            dataBindingComponent,
                            view,
                            13,
                            null,
                            sViewsWithIds
                    )
            )

    /**
     * Bit 0x4 is the only bit executeBindings tests, so this call is what leads to the click
     * listener being attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any remaining bit, including the 0x1 set by setFragment, counts as pending.
            return mDirtyFlags != 0L
        }
    }

    /**
     * Flags are copied and cleared in one locked step, so a change that arrives mid-pass sets new
     * bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // The listener is attached only on full invalidation. Because onClick reads the fragment
        // when the click happens, a fragment set later is still used.
        if (mDirtyFlags and 0x4L != 0L) {
            this.button.setOnClickListener(clickCallback)
        }
    }

    /**
     * Bit 0x1 is recorded and a rebind is requested, but executeBindings only acts on 0x4.
     */
    override fun setFragment(fragment: PaymentPreferenceFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(189)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: PaymentPreferenceViewModel?) {}

    companion object {
        /**
         * Maps layout view ids to slots 2–12 of the array that mapBindings fills.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {

            sViewsWithIds.put(R.id.bottom_sheet_payment_preference, 2)
            sViewsWithIds.put(R.id.guideline_begin, 3)
            sViewsWithIds.put(R.id.guideline_end, 4)
            sViewsWithIds.put(R.id.view_start, 5)
            sViewsWithIds.put(R.id.txt_accounts, 6)
            sViewsWithIds.put(R.id.payment_view, 7)
            sViewsWithIds.put(R.id.recycler_view_payment_preference, 8)
            sViewsWithIds.put(R.id.txt_account, 9)
            sViewsWithIds.put(R.id.txt_no_accounts, 10)
            sViewsWithIds.put(R.id.txt_add_account, 11)
            sViewsWithIds.put(R.id.group, 12)
        }
    }
}
