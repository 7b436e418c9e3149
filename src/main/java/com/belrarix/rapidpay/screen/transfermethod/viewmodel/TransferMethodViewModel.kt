package com.belrarix.rapidpay.screen.transfermethod.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model3.TransferListItem
import app.session.SessionState
import com.belrarix.rapidpay.core.data.model.PaymentTypeFee
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

/**
 * State of the transfer method sheet: the payout accounts, the fees of each payment type (the
 * last predicted fees kept in SessionState) and the list rows built from both.
 */
class TransferMethodViewModel : ViewModel() {

    // Set from the sheet's arguments
    var isShowFee: Boolean = false
    var showOnlyTotalFee: Boolean = false
    var hasFeeCap: Boolean = false
    var feeCapDescription: String? = null
    var isAvailableWage: Boolean = false

    /** The fee line of each payment type is shown only when fees are to be shown. */
    val visible: Boolean get() = isShowFee
    val hideDisbursementFee: Boolean get() = showOnlyTotalFee
    /** Wages (true) or tips (false) decide the fee labels. */
    val isOnDemand: Boolean get() = isAvailableWage
    val showFeeCap: Boolean get() = hasFeeCap
    val feeCapAmount: String? get() = feeCapDescription

    val feeSummary = MutableLiveData<List<PaymentTypeFee>?>(SessionState.paymentTypeFees)
    var paymentTypeFees: List<PaymentTypeFee>? = null

    val recipientAccounts = MutableLiveData<ArrayList<RecipientAccount>>()
    val transferItems = MutableLiveData<ArrayList<TransferListItem>>()

    /** Takes the fees that the list rows are built from. */
    fun createDataList(summary: List<PaymentTypeFee>?) {
        paymentTypeFees = summary
    }

    /** Posts the accounts again so that the rows are rebuilt with the current fees. */
    fun updateDataList() {
        recipientAccounts.value?.let { recipientAccounts.value = it }
    }
}
