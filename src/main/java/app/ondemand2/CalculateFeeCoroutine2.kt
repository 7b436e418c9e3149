/*
 * Builds a fee calculation request from the current pay period or tips pay period, the entered
 * amount and the selected account, sends it through the gateway repository, and turns the reply
 * into formatted gross, fee and net texts plus a fee breakdown. Wages mode supplies the pay
 * period, max percent and wages transaction type, while tips mode uses the tips period and no max
 * percent. Every failure path resets the fee breakdown before posting either a server message or a
 * fixed string resource.
 */
package app.ondemand2

import app.feature.EarningType
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee.CalculateFeeRequest
import java.util.Locale

class CalculateFeeCoroutine2(private val viewModel: OnDemandViewModel, private val includeFlag : Boolean) {

    suspend operator fun invoke() {

        val endDate : String? = if (viewModel.isWages) SessionState.currentPayPeriod?.accrualPeriodEnd else SessionState.currentTipsPayPeriod?.accrualPeriodEnd
        val startDate : String? = if (viewModel.isWages) SessionState.currentPayPeriod?.accrualPeriodStart else SessionState.currentTipsPayPeriod?.accrualPeriodStart
        val accruedAmount  : Double = viewModel.parseAmount()
        val maxPercent : Int?         = if (viewModel.isWages) SessionState.currentPayPeriod?.currentPeriodMax else null
        val payPersonId: String? = SessionState.profile?.customerId
        // The flag is sent only when the feature is enabled and the caller passed includeFlag as
        // true; otherwise it is null.
        val payPersonFlag : Boolean? = if ((viewModel.payPersonFlagEnabled && includeFlag)) viewModel.payPersonFlagValue else null
        val divisionKey = SessionState.companyOld?.divisionKey
        val linkToken = viewModel.selectedAccount.value?.linkToken
        val organizationKey = SessionState.companyOld?.organizationKey
        val paymentTypeId = viewModel.selectedAccount.value?.paymentTypeId
        val transactionTypeKey     = if (viewModel.isWages) EarningType.Wages.id else EarningType.Tips.id

        val request = CalculateFeeRequest(
            endDate, startDate, accruedAmount, maxPercent, payPersonId, payPersonFlag, divisionKey, linkToken, organizationKey, paymentTypeId, transactionTypeKey)

        val result  = viewModel.gatewayRepository.calculateFee(request)
        val response  = result

        if (response.isSuccessful) {

            // Success needs both a body and a response code of zero.
            if(response.data != null && response.responseCode == 0) {

                val locale = Locale.ENGLISH

                    // Locale.ENGLISH keeps a dot as the decimal separator; for example a
                    // transaction fee of 12.5 and a disbursement fee of 1.25 give gross 12.50, fee
                    // 1.25 and net 13.75.
                    viewModel.grossAmountText.value =  String .format(locale, "%.2f", response.data?.recipientTransactionFee?.toDouble())
                    viewModel.feeAmountText2.value =  String .format(locale, "%.2f", response.data?.recipientDisbursementFee?.toDouble())
                    viewModel.netAmountText.value  =  String .format(locale, "%.2f", response.data?.recipientTransactionFee?.toDouble()!!.plus(response.data?.recipientDisbursementFee?.toDouble()!!))

                    viewModel.feeBreakdown.netAmount = viewModel.netAmountText.value
                    viewModel.feeBreakdown.grossAmount = viewModel.grossAmountText.value
                    viewModel.feeBreakdown.feeAmount = viewModel.feeAmountText2.value

                    viewModel.resetEvent.value = Event(Unit)

            } else if(response.responseCode != null && response.responseCode == 0) {

                // Reached when the code is zero but the body is null, so the server's error
                // message is shown.
                viewModel.resetFeeBreakdown()
                viewModel.messageEvent.value = Event(response.errorMessage!!)

            } else {

                viewModel.resetFeeBreakdown()
                viewModel.countEvent.value = Event(R.string.cashOutFeeCalcFailed)
            }
        } else if ("Unauthorized" == response.errorMessage) {

            // An Unauthorized message is shown as text, while other failures use the generic
            // fee-calculation-failed resource.
            viewModel.resetFeeBreakdown()
            viewModel.messageEvent.value = Event(response.errorMessage!!)

        } else {

            viewModel.resetFeeBreakdown()
            viewModel.countEvent.value = Event(R.string.cashOutFeeCalcFailed)

        }
    }
}
