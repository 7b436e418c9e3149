/*
 * Fetches one card's transaction history and stores it in transactionsByCard under the card id
 * from the dashboard response. updateMessages runs first on every successful call, so messages
 * already holds the codes and description when buildErrorMessage uses it. On codes 0/0 the history
 * is saved and, if the dashboard carries a program id, getCardArtContinuation starts in
 * viewModelScope. Other outcomes post to errorMessages, except 50000/80001, which goes to
 * BundleArgsChecker.sendEvent.
 */
package app.paycard.viewmodel

import androidx.lifecycle.viewModelScope
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import kotlinx.coroutines.launch
import app.paycard.viewmodel.PayCardViewModel.Companion.updateMessages

suspend fun PayCardViewModel.getPayCardTransactions(
    request: PayCardTransactionRequest,
    dashboardResponse: DashBoardDetailsResponse
) {
    val response = gatewayRepository.getPayCardTransaction(request)

    if (response.isSuccessful) {
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!
        updateMessages(responseCode, responseDetailCode, response.responseDetailDescription)

        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // Calling toString on a null card id gives the key "null", so cards without an id
            // share one slot.
            transactionsByCard[dashboardResponse.data?.cardId.toString()] = response.data?.postedActivities?.cardTransactionHistory
            // The card art call is launched, not awaited, so this function returns before it
            // finishes.
            dashboardResponse.data?.programId?.toLong()?.let { programId ->
                viewModelScope.launch {
                    this@getPayCardTransactions.getCardArtContinuation(
                        programId,
                        dashboardResponse,
                        response
                    )
                }
            }
        } else {
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", errorMessages)
            } else {
                // An empty list replaces any earlier history for this card when the call reports
                // an error.
                transactionsByCard[dashboardResponse.data?.cardId.toString()] = listOf()
                val errorMessage = response.data?.errors?.get(0)
                    ?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: AppUtils.buildErrorMessage(messages)

                errorMessages.value = Event(errorMessage)
            }
        }
    } else {
        val errorMessage = response.data?.errors?.get(0)
            ?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription
            ?: response.errorMessage!!
        errorMessages.value = Event(errorMessage)
    }
}
