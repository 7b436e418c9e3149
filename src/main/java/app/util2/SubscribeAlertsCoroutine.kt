/*
 * Sends an alert subscription for the card at cardPosition in DeviceTokenUtils.recipientCards,
 * pairing its external card ID with the AlertSetup stored under the same index. cardPosition must
 * be valid for recipientCards or the lookup throws, and a missing alertSetups entry sends a null
 * subscription.
 */
package app.util2

import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

internal suspend fun subscribeAlerts(cardPosition: Int) {
    val subscribeAlertsRequest = AlertSubscribeRequest()
    subscribeAlertsRequest.identifier = Identifier().apply {
        cardId = DeviceTokenUtils.recipientCards[cardPosition].cardExternalID
    }
    subscribeAlertsRequest.subscribeAlerts = DeviceTokenUtils.alertSetups[cardPosition]
    val response = DeviceTokenUtils.repository.subscribeAlert(
        subscribeAlertsRequest
    )

    if (response.isSuccessful) {

        when (response.responseCode) {
            0 -> {
                // the detail code is read but not acted on
                response.responseDetailCode?.toInt()
            }
        }
    }
}
