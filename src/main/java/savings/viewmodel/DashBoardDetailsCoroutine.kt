/*
 * Loads dashboard details for one card into a SavingsCloseViewModel and reports the outcome
 * through its two events. Only a successful call with both response codes equal to 0 stores the
 * response.
 */
package savings.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun SavingsCloseViewModel.getDashBoardDetails(accountId: String) {
    val request = DashBoardDetailsRequest().apply {
        identifier = (
                Identifier().apply { cardId = accountId }
        )
    }
    val response = repository.getDashBoardDetails(request, refresh = false)
    if (response.isSuccessful) {
        // A successful call with nonzero codes, for example 0 and 3, still fires the error event,
        // and dashBoardDetails keeps its previous value.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            dashBoardDetails = response
            dashBoardLoadedEvent.value = Event(Unit)
        } else {
            dashBoardErrorEvent.value = Event(Unit)
        }
    } else {
        dashBoardErrorEvent.value = Event(Unit)
    }
}
