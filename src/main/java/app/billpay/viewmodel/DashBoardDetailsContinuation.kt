package app.billpay.viewmodel

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.util2.ErrorMessageUtils
import kotlinx.coroutines.launch

@JvmName("dashBoardDetailsContinuation")
internal suspend fun BillPayViewModel2.dashBoardDetailsContinuation(accountId: String) {
    val dashBoardRequest = DashBoardDetailsRequest()
    val identifier = Identifier()
    identifier.setCardId(accountId)
    dashBoardRequest.setIdentifier(identifier)
    val dashBoardResponse = gatewayRepository.getDashBoardDetails(dashBoardRequest, false)
    if (dashBoardResponse.isSuccessful()) {
        // The codes are forced non-null here, so a successful response without them throws.
        addErrorMessage(
            dashBoardResponse.getResponseCode()!!,
            dashBoardResponse.getResponseDetailCode()!!,
            dashBoardResponse.getResponseDetailDescription()
        )
        if (dashBoardResponse.getResponseCode() == 0 && dashBoardResponse.getResponseDetailCode() == 0) {
            // The card's history entry is reset to null before its transactions load. A null card
            // id is stored under the key "null".
            transactionHistoryMap[dashBoardResponse.getData()?.getCardId().toString()] = null
            val cardId = dashBoardResponse.getData()?.getCardId().toString()
            // transactions are loaded in a separate coroutine
            viewModelScope.launch {
                getPayCardTransactionsCoroutine(
                    cardId,
                    dashBoardResponse
                )
            }
        } else if (dashBoardResponse.getResponseCode() == 50000 && dashBoardResponse.getResponseDetailCode() == 80001) {
            // The history entry is cleared here too, so no stale transactions remain for this
            // card.
            transactionHistoryMap[dashBoardResponse.getData()?.getCardId().toString()] = null
            errorLiveData.value =
                Event("2131952658")
        } else {
            transactionHistoryMap[dashBoardResponse.getData()?.getCardId().toString()] = null
            // The error text falls back in order: first detail reason, then first error message,
            // then fault string, then the collected error messages.
            errorLiveData.value =
                Event(
                    dashBoardResponse.getData()?.getErrors()
                        ?.get(0)?.getDetails()
                        ?.get(0)?.getReason() ?: dashBoardResponse.getData()
                        ?.getErrors()?.get(0)?.getMessage() ?: dashBoardResponse.getData()
                        ?.getFault()?.getFaultstring() ?: ErrorMessageUtils.buildErrorMessage(errorMessages)
                )
        }
    } else {
        // The last fallback is forced non-null, so a failed response carrying none of these texts
        // throws.
        errorLiveData.value =
            Event(
                dashBoardResponse.getData()?.getErrors()
                    ?.get(0)?.getDetails()
                    ?.get(0)?.getReason() ?: dashBoardResponse.getData()
                    ?.getErrors()?.get(0)?.getMessage() ?: dashBoardResponse.getData()
                    ?.getFault()?.getFaultstring() ?: dashBoardResponse.getResponseDetailDescription()
                ?: dashBoardResponse.getErrorMessage()!!
            )
    }
}
