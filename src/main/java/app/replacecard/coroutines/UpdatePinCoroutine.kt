/*
 * Submits the PIN held in the view model for its current card and reports the outcome through view
 * model events. Both codes at zero fire cityEvent, and code 50000 with detail 80001 goes through
 * BundleArgsChecker.sendEvent. Every other result posts the most specific error text found on
 * submitErrorEvent.
 */
package app.replacecard.coroutines

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.ChangePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest
import app.util2.AppConstants.AppUtils

class UpdatePinCoroutine(
    private val viewModel: ReplaceCardViewModel
) {
    suspend operator fun invoke() {
        // Build the request object
        val changePinRequest = ChangePinRequest().apply {
            newPIN = viewModel.pinInput.value
        }

        val identifier = Identifier().apply {
            cardId = viewModel.cardId.value.toString()
        }

        val updatePinRequest = UpdatePinRequest(identifier, changePinRequest)

        val response = viewModel.repository.updatePin(updatePinRequest)

        //Case A: Success
        if (response.isSuccessful) {
            // Codes are stored before branching because buildErrorMessage below reads
            // viewModel.errorCodes; the !! throw if either code is missing, even on an HTTP
            // success.
            viewModel.setErrorCodes(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )

            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.cityEvent.value = Event(Unit)
            } else if ((response.responseCode == 50000) && (response.responseDetailCode == 80001)) {
                BundleArgsChecker.sendEvent("2131952658", viewModel.submitErrorEvent)
            } else {
                // Extract the required response info from the FSV 'Errors'
                val errorMsg1 = response.data?.errors?.get(0)?.details?.get(0)?.reason
                val errorMsg2 = response.data?.errors?.get(0)?.message
                val respMsg = response.data?.fault?.faultstring

                // Fallback order is the first error's first detail reason, then the first error's
                // message, then the fault string, then text built from the stored codes.
                viewModel.submitErrorEvent.value = Event(
                    errorMsg1 ?: errorMsg2 ?: respMsg ?: AppUtils.buildErrorMessage(viewModel.errorCodes)
                )
            }
        } else {
            // Extract the required response info from the FSV 'Errors'
            val errorMsg1 = response.data?.errors?.get(0)?.details?.get(0)?.reason
            val errorMsg2 = response.data?.errors?.get(0)?.message
            val respMsg3 = response.data?.fault?.faultstring
            // On HTTP failure the last fallback is the detail description, else errorMessage, and
            // !! throws if both are null; error codes are not stored on this path.
            val respMsg4 = response.responseDetailDescription ?: response.errorMessage!!

            viewModel.submitErrorEvent.value = Event(
                errorMsg1 ?: errorMsg2 ?: respMsg3 ?: respMsg4
            )
        }
    }
}
