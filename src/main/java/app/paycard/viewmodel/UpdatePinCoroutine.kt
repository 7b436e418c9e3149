/*
 * Changes the card PIN through the profile view model's gateway and reports the outcome as view
 * model events. It builds the request from the view model's pendingCode and a card id taken from
 * SessionState. A successful reply has its codes recorded through addErrorMessage. It then either
 * dismisses the screen or posts a message to errorEvent. A failed call also posts to errorEvent,
 * using the most specific error text found.
 */
package app.paycard.viewmodel

import app.session.SessionState
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.ChangePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinResponse

class UpdatePinCoroutine(

    private val viewModel: PayCardProfileViewModel
) {
    /** Updates the card PIN and posts the result **/
     suspend operator fun invoke() {

        val changePinRequest = ChangePinRequest()
        // pendingCode must already hold the new PIN before invoke runs.
        changePinRequest.newPIN = viewModel.pendingCode
        val identifier = Identifier()
        // The card id is the string form of SessionState.lastUpdateTime.
        identifier.cardId = SessionState.lastUpdateTime.toString()
        val updatePinRequest = UpdatePinRequest(identifier, changePinRequest)

        val response: UpdatePinResponse = viewModel.gateway.updatePin(updatePinRequest)

        if (response.isSuccessful) {
            // Both codes must be non-null here, or this throws a NullPointerException.
            viewModel.addErrorMessage(response.responseCode!!, response.responseDetailCode!!,
                response.responseDetailDescription)

            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // Only the pair (0, 0) counts as success.
                viewModel.dismissEvent.value = Event(Unit)
            } else if (response.responseCode == 50000
                    && response.responseDetailCode == 80001) {
                // The 50000/80001 pair is routed through BundleArgsChecker into errorEvent instead
                // of a built message.
                BundleArgsChecker.sendEvent("2131952658", viewModel.errorEvent)
            } else {
                val responseData = response.data
                // The text is tried in order: the first error's first detail reason, its message,
                // the fault string, then text built from the view model's collected errorMessages.
                val errorMessage = responseData?.errors?.get(0)?.details?.get(0)?.reason ?:
                responseData?.errors?.get(0)?.message ?: responseData?.fault?.faultstring ?:
                AppConstants.buildErrorMessage(viewModel.errorMessages)
                viewModel.errorEvent.value = Event(errorMessage)
            }
        } else {
            val responseData = response.data
            // The last fallbacks are the detail description, then errorMessage, which must be
            // non-null or this throws.
            val errorMessage = responseData?.errors?.get(0)?.details?.get(0)?.reason ?:
            responseData?.errors?.get(0)?.message ?: responseData?.fault?.faultstring  ?:
            response.responseDetailDescription ?: response.errorMessage!!
            viewModel.errorEvent.value = Event(errorMessage)
        }
    }
}
