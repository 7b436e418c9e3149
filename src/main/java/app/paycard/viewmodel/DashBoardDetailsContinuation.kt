/*
 * Requests dashboard details for one card id and posts the result to dashboardDetails. Only a
 * successful call with codes 0 and 0 posts the response; a failed call or any other code pair
 * posts Event(null), so observers must handle a null payload.
 */
package app.paycard.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun RecipientCardViewModel.getDashBoardDetails(cardId: String) {
    val request = DashBoardDetailsRequest()
    request.identifier = Identifier().apply {
        this.cardId = cardId
    }

    val response = gatewayRepository.getDashBoardDetails(request,false)

    if (response.isSuccessful) {
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            dashboardDetails.value = Event(response)
        } else {
            dashboardDetails.value = Event(null)
        }
    } else {
        dashboardDetails.value = Event(null)
    }
}
