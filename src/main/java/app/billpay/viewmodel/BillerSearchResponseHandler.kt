/*
 * Handles a biller search result for BillerSearchViewModel. It records the response codes and any
 * detail description in errorMessages. It then either flags whether the biller directory has
 * entries and posts searchDone, or posts one error message. Every update uses postValue, so the
 * handler can run off the main thread.
 */
package app.billpay.viewmodel

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillerSearchResponse
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import app.util2.AppConstants.AppUtils

class BillerSearchResponseHandler(private val receiver: BillerSearchViewModel) :
    (Boolean, BillerSearchResponse) -> Unit {
    override fun invoke(p1: Boolean, response: BillerSearchResponse) {
        // The Boolean argument is stored before the response is examined, so isResultShown is set
        // even when the search fails.
        receiver.isResultShown = p1

        if (response.isSuccessful) {
            val responseCode = response.responseCode!!
            val detailCode = response.responseDetailCode!!
            val detailDescription = response.responseDetailDescription
            BundleArgsChecker.addErrorCodes(receiver.errorMessages, responseCode, detailCode)
            if (!detailDescription.isNullOrEmpty()) receiver.errorMessages.add(detailDescription)

            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // hasResults is true only when billerDirectory is non-null and non-empty, so null
                // data or a null directory counts as no results.
                val bills = response.data?.billerDirectory?.isNotEmpty() == true

                receiver.hasResults = bills
                receiver.searchDone.postValue(Event(Unit))
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                receiver.errorMessage.postValue(Event(R.string.text_connectivity_error.toString()))
            } else {
                val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message ?: AppUtils.buildErrorMessage(
                        receiver.errorMessages
                    )
                receiver.errorMessage.postValue(Event(uiErrorMsg))
            }
        } else {
            // Without a successful response, the chain ends with the detail description and then
            // errorMessage, which must be non-null when every earlier value is null.
            val uiErrorMsg = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.responseDetailDescription ?: response.errorMessage!!
            receiver.errorMessage.postValue(Event(uiErrorMsg))
        }
    }
}
