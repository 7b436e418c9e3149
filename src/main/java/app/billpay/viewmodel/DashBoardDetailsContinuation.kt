/*
 * Requests dashboard details for one card and records the returned codes through addErrorMessage,
 * then branches on them. With codes 0/0 it clears that card's cached transactions and starts a
 * separate coroutine to load them. With 50000/80001 it posts a constant string error event. Any
 * other codes post the first available error text. A failed call posts an error without touching
 * the cache.
 */
package app.billpay.viewmodel

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.util2.AppConstants.AppUtils as ErrorMessageUtils
import kotlinx.coroutines.launch

@JvmName("dashBoardDetailsContinuation")
internal suspend fun BillPayViewModel.dashBoardDetailsContinuation(accountId: String) {
    val dashBoardRequest = DashBoardDetailsRequest()
    val identifier = Identifier()
    identifier.cardId = accountId
    dashBoardRequest.identifier = identifier
    val dashBoardResponse = gatewayRepository.getDashBoardDetails(dashBoardRequest, false)
    if (dashBoardResponse.isSuccessful) {
        // The !! assertions throw if a successful response lacks either code.
        addErrorMessage(
            dashBoardResponse.responseCode!!,
            dashBoardResponse.responseDetailCode!!,
            dashBoardResponse.responseDetailDescription
        )
        if (dashBoardResponse.responseCode == 0 && dashBoardResponse.responseDetailCode == 0) {
            // The key comes from the response's cardId, not from accountId. A null data or cardId
            // becomes the key "null" through toString.
            transactionsByCard[dashBoardResponse.data?.cardId.toString()] = null
            val cardId = dashBoardResponse.data?.cardId.toString()
            // transactions are loaded in a separate coroutine
            viewModelScope.launch {
                // The load is launched rather than awaited, so this function returns before
                // transactions arrive. The dashboard response is passed along with the card id.
                getPayCardTransactionsCoroutine(
                    cardId,
                    dashBoardResponse
                )
            }
        } else if (dashBoardResponse.responseCode == 50000 && dashBoardResponse.responseDetailCode == 80001) {
            transactionsByCard[dashBoardResponse.data?.cardId.toString()] = null
            errorLiveData.value =
                Event("2131952658")
        } else {
            transactionsByCard[dashBoardResponse.data?.cardId.toString()] = null
            // Fallback order: first detail reason, then first error message, then fault string,
            // then text built from errorMessages.
            errorLiveData.value =
                Event(
                    dashBoardResponse.data?.errors
                        ?.get(0)?.details
                        ?.get(0)?.reason ?: dashBoardResponse.data
                        ?.errors?.get(0)?.message ?: dashBoardResponse.data
                        ?.fault?.faultstring ?: ErrorMessageUtils.buildErrorMessage(errorMessages)
                )
        }
    } else {
        // Here the chain falls back to responseDetailDescription, then to errorMessage, which is
        // asserted non-null.
        errorLiveData.value =
            Event(
                dashBoardResponse.data?.errors
                    ?.get(0)?.details
                    ?.get(0)?.reason ?: dashBoardResponse.data
                    ?.errors?.get(0)?.message ?: dashBoardResponse.data
                    ?.fault?.faultstring ?: dashBoardResponse.responseDetailDescription
                ?: dashBoardResponse.errorMessage!!
            )
    }
}
