/*
 * Asks the gateway for the alert settings of the current recipient card and publishes the result
 * on the view model's LiveData. The request carries only the card's external ID. On a successful
 * call the response codes first pass through appendError. Then either alertSetup is stored and
 * alertSetupSuccessEvent fires, or an error text goes to alertDetailsErrorEvent. A failed call
 * skips appendError and posts the first error text found in the response, or an empty string.
 */
package app.alert.viewmodel

import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

internal suspend fun AlertPrefViewModel.fetchAlertDetails() {
    val request = AlertDetailsRequest()
    val identifier = Identifier()
    // If recipientCard has no value yet, cardId stays null and the request is still sent.
    identifier.cardId = recipientCard.value?.cardExternalID
    request.identifier = identifier
    val response = gatewayRepository.getAlertDetails(request)

    if (response.isSuccessful) {
        val respCode = response.responseCode!!
        val respDetailsCode = response.responseDetailCode!!
        val message = response.responseDetailDescription
        appendError(respCode, respDetailsCode, message)
        // Only the pair 0/0 counts as success; any other code, even with a successful transport,
        // takes the error branch.
        if (respCode == 0 && respDetailsCode == 0) {
            alertSetup = response.data?.alertsSetup!!
            alertSetupSuccessEvent.value = Event(Unit)
        } else {
            // This one code pair is routed through sendEvent with the error event rather than the
            // response's own text.
            if (respCode == 50000 && respDetailsCode == 80001) BundleArgsChecker.sendEvent("2131952658", alertDetailsErrorEvent)
            else alertDetailsErrorEvent.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                        ?: AppConstants.buildErrorMessage(alertTypes)
            )
        }
    } else {
        var errMgs = ""
        // The fallback runs from the first error's first detail reason, through the error message,
        // fault string, detail description and transport error message, to the empty string.
        errMgs =
            response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage
                ?: ""
        alertDetailsErrorEvent.value = Event(errMgs)
    }
}
