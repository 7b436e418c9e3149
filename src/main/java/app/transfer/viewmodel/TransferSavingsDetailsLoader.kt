/*
 * Loads the savings-transfer details for the view model. On a zero code pair it records how many
 * transfers remain and fires detailsSuccess, and other outcomes become errorMessage events through
 * the same fallback chain as the transfer functions. getDashBoardDetails calls it in a new
 * coroutine only when the savings account status is Open.
 */
package app.transfer.viewmodel

import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsDetailsRequest

/**
 * Loads the details for the Transfer Savings screen.
 */
suspend fun TransferSavingsDetailsViewModel.getTransferSavingsDetails(request: TransferSavingsDetailsRequest) {
    val response = repository.getTransferSavingsDetails(request)
    if (response.isSuccessful) {
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!
        updateErrorMessages(
            responseCode,
            responseDetailCode,
            response.responseDetailDescription
        )
        if (responseCode == 0 && responseDetailCode == 0) {
            // With monthlyWithdrawalCount 2, remainingTransfers becomes 6 - 2 = 4. It is set
            // before detailsSuccess fires, so observers of that event read the new value.
            remainingTransfers = 6 - (response.data?.monthlyWithdrawalCount!!)
            detailsSuccess.value = Event(Unit)
        } else {
            if (responseCode == 50000 && responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent(
                    "2131952658",
                    errorMessage,
                )
            } else {
                // getOrNull lets an empty errors or details list fall through to the next fallback
                // instead of ending the chain.
                errorMessage.value = Event(
                    response.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason ?: response.data?.errors?.getOrNull(0)?.message
                        ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errorMessages)
                )
            }
        }
    } else {
        errorMessage.value = Event(
            response.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason ?: response.data?.errors?.getOrNull(0)?.message
                ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage!!
        )
    }
}
