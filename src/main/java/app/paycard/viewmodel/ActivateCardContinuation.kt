/*
 * Sends a card activation request, passing the pre-login flag from SessionState, and turns the
 * response into either fieldsUpdatedEvent or a validationErrorEvent message. On a successful call,
 * the code pair 0/0 means success, 50000/80001 is handed to BundleArgsChecker.sendEvent with a
 * fixed string, and any other pair posts the first error text found in the response body.
 */
package app.paycard.viewmodel

import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import viewmodel2.CardValidationViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest

suspend fun CardValidationViewModel.activateCard(request: ActivateCardRequest) {
    val response = gatewayRepository.activateCard(request,SessionState.isPreLogin)

    if (response.isSuccessful) {
        // These !! throw if a successful response lacks either code.
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!

        // Runs before branching, for every successful call including 0/0.
        updateErrorMessages(responseCode, responseDetailCode, response.responseDetailDescription)

        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            fieldsUpdatedEvent.value = Event(Unit)
        } else {
            if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", validationErrorEvent)
            } else {
                val errorMessage = response.data?.errors?.get(0)
                    ?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: AppUtils.buildErrorMessage(errorMessages)
                validationErrorEvent.value = Event(errorMessage)
            }
        }
    } else {
        // A failed call falls back to the detail description and then to errorMessage, whose !!
        // throws when that is null too.
        val errorMessage = response.data?.errors?.get(0)
            ?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription
            ?: response.errorMessage!!
        validationErrorEvent.value = Event(errorMessage)
    }
}
