/*
 * Sends a cancel request for one payment and reports the outcome on the view model. After a
 * successful call the codes are stored through setPeriod, and only codes 0 and 0 count as success.
 * Results are set with LiveData.value, which must run on the main thread, so the coroutine has to
 * resume there after cancelPayment returns.
 */
package app.billpay.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.CancelPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.util2.AppConstants

/**
 * Cancels one payment of the card cardId and reports through refreshEvent on success or errorMessage
 * otherwise.
 */
suspend fun BillPayPaymentsViewModel.cancelPaymentSuspend(payment: BillPayPayment) {

    val response = gatewayRepository.cancelPayment(CancelPaymentRequest().apply {
        identifier = Identifier().apply {
            cardId = this@cancelPaymentSuspend.cardId
        }
        transactionId = payment.transactionId
    })
    if (response.isSuccessful) {
        // Both codes must be non-null here, since !! throws otherwise.
        setPeriod(
            response.responseCode!!,
            response.responseDetailCode!!,
            response.responseDetailDescription
        )
        val responseCode = response.responseCode
        val responseDetailCode = response.responseDetailCode
        if (responseCode == 0 && responseDetailCode == 0) {
            refreshEvent.value = Event(Unit)
        } else {
            if (responseCode == 50000 &&
                responseDetailCode == 80001
            ) {
                // This code pair sends a fixed numeric string in place of a server message.
                BundleArgsChecker.sendEvent("2131952658", errorMessage)
            } else {
                // Unlike the payments handler, this fallback chain tries a fault string before the
                // message built from periodParts.
                errorMessage.value =
                    Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.data?.errors?.get(0)?.message
                            ?: ((response.data
                                ?.fault
                                ?.faultstring)
                                ?: AppConstants.AppUtils.buildErrorMessage(
                                    periodParts
                                ))
                    )
            }
        }
    } else {
        // When the call itself fails, the last fallbacks are the detail description and then
        // errorMessage, which must then be non-null.
        errorMessage.value = Event(
            response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: ((response.data
                    ?.fault
                    ?.faultstring)
                    ?: (response.responseDetailDescription
                        ?: response.errorMessage!!))
        )
    }
}
