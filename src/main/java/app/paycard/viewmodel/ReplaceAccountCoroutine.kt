/*
 * Sends an account replacement request through the profile view model's gateway and turns the
 * reply into view model state. A successful reply first records its codes with addErrorMessage and
 * sets validationFlags. It then either finishes the screen or posts a toast message. A failed
 * reply goes straight to a toast. Error text is taken from the most specific field present.
 */
package app.paycard.viewmodel

import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest

class ReplaceAccountCoroutine(
    private val viewModel: PayCardProfileViewModel,
    private val request: AccountReplacementRequest

) {
    /** Requests an account replacement and posts the result **/
     suspend operator fun invoke() {

         val response =  viewModel.gateway.replaceAccount(request)
        val responseData = response.data

        if (response.isSuccessful) {
            // Requires both codes to be non-null on a successful reply, or this throws a
            // NullPointerException.
            viewModel.addErrorMessage(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            // The first flag means (0, 0) and the second means (0, 400144). For example, (0,
            // 400144) gives (false, true).
            val infoState = Pair(
                response.responseCode == 0 && response.responseDetailCode == 0,
                response.responseCode == 0 && response.responseDetailCode == 400144
            )
            viewModel.validationFlags = infoState

            // Both 0 and 400144 detail codes with response code 0 finish the flow.
            if (response.responseCode == 0 && (response.responseDetailCode == 0 ||
                        response.responseDetailCode == 400144)) {
                viewModel.finishEvent.value = Event(Unit)
            } else if (response.responseCode == 50000
                && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", viewModel.toastEvent)
            } else {
                // The message is tried in order: the first error's first detail reason, its
                // message, the fault string, then text built from the view model's collected
                // errorMessages.
                val errorMessage = responseData?.errors?.get(0)?.details?.get(0)?.reason ?:
                responseData?.errors?.get(0)?.message ?:
                responseData?.fault?.faultstring ?: AppConstants.buildErrorMessage(viewModel.errorMessages)
                viewModel.toastEvent.value = Event(errorMessage)
            }
        } else {
            // A failed call uses the same chain but ends with the detail description and then the
            // error message's text.
            val errorMessage = responseData?.errors?.get(0)?.details?.get(0)?.reason ?:
            responseData?.errors?.get(0)?.message ?: responseData?.fault?.faultstring ?:
            response.responseDetailDescription ?: response.errorMessage.toString()
            viewModel.toastEvent.value = Event(errorMessage)
        }
    }
}
