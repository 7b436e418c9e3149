/*
 * Cancels one scheduled bill payment and reports the outcome through ScheduledPaymentViewModel.
 * The payment is identified by its transactionId, with the view model's accountNumber sent as the
 * card id. Response codes and any detail description are appended to monthLabels, which then
 * serves as the source for the last error fallback. Success fires refreshEvent, and any other
 * outcome puts one message on messageEvent. LiveData.value is used, so the coroutine must resume
 * on the main thread.
 */
package app.billpay.viewmodel

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import app.util2.AppConstants.AppUtils

suspend fun cancelScheduledPaymentCoroutine(
    receiver: ScheduledPaymentViewModel, model: BillPayPayment,
) {
    val repository: GatewayRepository = receiver.gatewayRepository
    val request = CancelPaymentRequest()
    val cardId = Identifier()
    cardId.cardId = receiver.accountNumber
    request.identifier = cardId
    request.transactionId = model.transactionId

    val response = repository.cancelPayment(request)

    if (response.isSuccessful) {
        val responseCode = response.responseCode!!
        val detailCode = response.responseDetailCode!!
        val detailDescription = response.responseDetailDescription
        BundleArgsChecker.addErrorCodes(receiver.monthLabels, responseCode, detailCode)
        if (!detailDescription.isNullOrEmpty()) receiver.monthLabels.add(detailDescription)

        // Only codes 0 and 0 count as success, 50000 with 80001 gets the connectivity message, and
        // every other pair falls to the error chain.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            receiver.refreshEvent.value = Event(Unit)
        } else if (response.responseCode == 50000
            && response.responseDetailCode == 80001
        ) {
            BundleArgsChecker.sendEvent(R.string.text_connectivity_error.toString(), receiver.messageEvent)
        } else {
            val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring
                ?: AppUtils.buildErrorMessage(
                    receiver.monthLabels
                )
            receiver.messageEvent.value = Event(uiErrorMsg)
        }
    } else {
        // Without a successful response, the chain ends at responseDetailDescription and then
        // errorMessage, which !! requires to be non-null when all else is missing.
        val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription ?: response.errorMessage!!
        receiver.messageEvent.value = Event(uiErrorMsg)
    }
}
