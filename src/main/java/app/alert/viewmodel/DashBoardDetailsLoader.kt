/*
 * Fetches dashboard details for one card id and sets two feature flags from the cardholder's
 * product features, then moves to the summary screen. Any transport failure or non-zero code moves
 * to cancel instead.
 */
package app.alert.viewmodel

import app.model2.ProductFeature
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

suspend fun AlertSettingsViewModel.loadDashBoardDetails(cardholderId: String) {
    val dashBoardDetailsRequest = DashBoardDetailsRequest()

    val identifier = Identifier()
    identifier.cardId = cardholderId
    dashBoardDetailsRequest.identifier = identifier

    val alertDetailsResponse =  this.gatewayRepository.getDashBoardDetails(dashBoardDetailsRequest, false)

    if(alertDetailsResponse.isSuccessful())
    {
        if (alertDetailsResponse.responseCode == 0 && alertDetailsResponse.responseDetailCode == 0)
        {
            // True when any feature matches the alerts product id; null data or a null feature
            // list gives false.
            this.isSaving = alertDetailsResponse.data?.cardholderFeatures?.firstOrNull {it.productId == ProductFeature.ALERTS.productId} != null
            // loadAlertDetails reads this flag to decide whether push enrollment counts toward
            // keepPushAlerts.
            this.pushEnabled = alertDetailsResponse.data?.cardholderFeatures?.firstOrNull {it.productId == ProductFeature.MOBILE_PUSH_NOTIFICATIONS.productId} != null
            this.navigateToSummary.value = Event(Unit)
        }
        else
        {
            // A non-zero code gives the same cancel event as a transport failure, and no error
            // message is posted.
            this.navigateToCancel.value = Event(Unit)
        }
    }
    else
    {
        this.navigateToCancel.value = Event(Unit)
    }
}
