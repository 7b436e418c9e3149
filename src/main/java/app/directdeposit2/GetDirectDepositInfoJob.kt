/*
 * Turns one gateway call into one event for the view model. It builds the request from the
 * selected card's external ID and fetches the data. It adds the response codes and description to
 * errors, then picks doneEvent, a string resource, or a text message.
 */
package app.directdeposit2

import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositRequest

// Loads the direct deposit data for the selected card and publishes the result or an error message.
suspend fun DirectDepositViewModel.getDirectDepositInfoJob() {
    // A missing card or ID leaves the request ID null.
    val request = DirectDepositRequest(recipientCardInfo.value?.cardExternalID?.toLong())
    val myPayResponse = gatewayRepository.getDirectDeposit(request)
    if (myPayResponse.isSuccessful) {
        // A successful response must carry both codes, or !! throws NullPointerException.
        val responseCode: Int = myPayResponse.responseCode!!
        val responseDetailCode: Int = myPayResponse.responseDetailCode!!
        val responseDetailDescription = myPayResponse.responseDetailDescription
        BundleArgsChecker.addErrorCodes(errors, responseCode, responseDetailCode)
        if (!responseDetailDescription.isNullOrEmpty()) {
            errors.add(responseDetailDescription)
        }
        // Only codes 0 and 0 count as success; data must then be non-null.
        if (myPayResponse.responseCode == 0 && myPayResponse.responseDetailCode == 0) {
            directDepositData = myPayResponse.data!!
            doneEvent.value = Event(Unit)
        } else if (myPayResponse.responseCode == 50000 && myPayResponse.responseDetailCode == 80001) {
            errorResId.value = Event(R.string.service_unavailable)
        } else {
            // Uses the first message description when present, else the text built from errors.
            errorMessage.value = Event(myPayResponse.data?.message?.get(0)?.description ?: AppUtils.buildErrorMessage(errors))
        }
    } else {
        // On a failed call, it falls back from the message description to
        // responseDetailDescription, then to errorMessage, which must then be non-null.
        errorMessage.value = Event(myPayResponse.data?.message?.get(0)?.description
                ?: myPayResponse.responseDetailDescription ?: myPayResponse.errorMessage!!)
    }
}
