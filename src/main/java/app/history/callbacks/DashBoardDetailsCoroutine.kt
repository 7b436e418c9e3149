/*
 * Asks the gateway for one card's dashboard details and publishes the outcome on the view model's
 * dashBoardDetailsEvent. It wraps the response only when the call succeeded and both codes are
 * zero, and publishes null in every other case.
 */
package app.history.callbacks

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

/**
 * This is a suspend extension, so it must run inside a coroutine, and because it sets
 * LiveData.value it must run on the main thread.
 */
internal suspend fun HistoryViewModel.dashBoardDetailsCoroutine(cardId: String) {

    val request = DashBoardDetailsRequest()
    val identifier = Identifier()
        identifier.cardId = cardId
        request.identifier = identifier
    val response = gatewayRepository.getDashBoardDetails(request, false)
    if (response.isSuccessful) {
        val responseCode = response.responseCode
        val responseDetailCode = response.responseDetailCode
        // A successful call still counts as a failure unless both codes are 0. For example,
        // responseCode 0 with responseDetailCode 3 yields Event(null).
        if(responseCode == 0 && responseDetailCode == 0) {
            dashBoardDetailsEvent.value = Event(response)
        }else{
            dashBoardDetailsEvent.value = Event(null)
        }
    } else{
        dashBoardDetailsEvent.value = Event(null)
    }
}
