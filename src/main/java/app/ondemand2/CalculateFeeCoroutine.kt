/*
 * Builds a fee-calculation request from the view model's inputs and the session's profile, company
 * and period data, sends it through the view model's repository, and writes the result back into
 * the view model's observable fields. The pay-period mode flag decides whether wage or tips
 * periods supply the dates, maximum and earning type. A usable result fills fee, total and balance
 * text and then fires the close event. Other outcomes fire either a text error event or the
 * generic failure resource.
 */
package app.ondemand2

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeRequest
import app.feature.EarningType
import java.util.Locale

suspend fun CalculateFeeCoroutine(viewModel: OnDemandSummaryViewModel) {
    val accrualPeriodEnd = if (viewModel.isPayPeriodMode) {
        SessionState.currentPayPeriod?.accrualPeriodEnd
    } else {
        SessionState.currentTipsPayPeriod?.accrualPeriodEnd
    }
    val accrualPeriodStart = if (viewModel.isPayPeriodMode) {
        SessionState.currentPayPeriod?.accrualPeriodStart
    } else {
        SessionState.currentTipsPayPeriod?.accrualPeriodStart
    }
    val amount = viewModel.getAmount()
    // The transaction maximum is sent only in pay-period mode, and tips mode sends null.
    val maxAmount = if (viewModel.isPayPeriodMode) {
        SessionState.currentPayPeriod?.currentPeriodMax
    } else {
        null
    }
    val customerId = SessionState.profile?.customerId
    // The split flag is sent only when both wage and tip periods exist, and otherwise it is null.
    val isSplit = if (viewModel.hasPayPeriod && viewModel.hasTipPeriods) {
        viewModel.autoTransfer
    } else {
        null
    }
    val divisionKey = SessionState.company?.divisionKey
    val memo = viewModel.memo.value
    val organizationKey = SessionState.company?.organizationKey
    val percentage = viewModel.amountLimit.value
    val earningsTypeKey = if (viewModel.isPayPeriodMode) {
        EarningType.Wages.id
    } else {
        EarningType.Tips.id
    }

    // The field names do not match the locals. The split flag goes into isSameDayAch, the memo
    // into linkToken, and the amount limit into paymentTypeKey.
    val request = CalculateFeeRequest(
        accrualPeriodEnd = accrualPeriodEnd,
        accrualPeriodStart = accrualPeriodStart,
        amount = amount,
        currentPeriodTransactionMax = maxAmount,
        customerId = customerId,
        isSameDayAch = isSplit,
        divisionKey = divisionKey,
        linkToken = memo,
        organizationKey = organizationKey,
        paymentTypeKey = percentage,
        OnDemandPayoutType = earningsTypeKey
    )

    val response = viewModel.repository.calculateFee(request)

    if (response.isSuccessful) {
        val result = response.data
        if (result != null && response.responseCode == 0) {
            // Fee values arrive as strings and are shown with two decimals
            viewModel.feeText.value =
                String.format(Locale.ENGLISH, "%.2f", result.recipientTransactionFee?.toDouble())
            viewModel.totalText.value =
                String.format(Locale.ENGLISH, "%.2f", result.recipientDisbursementFee?.toDouble())
            // The balance subtracts the already rounded fee and total strings. For example, an
            // input of 100.00 with a fee of 1.50 and a total of 2.00 gives 96.50.
            val balance = AppUtils.parseFloatAmount(viewModel.amountInput.value!!)
            viewModel.balanceText.value =
                AppUtils.formatCurrency(balance - viewModel.feeText.value!!.toDouble()- viewModel.totalText.value!!.toDouble())
            viewModel.closeEvent.value = Event(Unit)
        } else if (response.responseCode == 0) {
            viewModel.errorMessage.value = Event(response.errorMessage!!)
        } else {
            viewModel.messageResId.value = Event(R.string.cashOutFeeCalcFailed)
        }
    } else if (response.errorMessage == "Unauthorized") {
        viewModel.errorMessage.value = Event(response.errorMessage!!)
    } else {
        viewModel.messageResId.value = Event(R.string.cashOutFeeCalcFailed)
    }
}
