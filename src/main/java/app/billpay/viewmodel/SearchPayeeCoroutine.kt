package app.billpay.viewmodel

import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

/**
 * Coroutine to search for payees associated with the selected card.
 */
suspend fun BillPayViewModel.searchPayeeCoroutine() {
    // Send a request to the payment API to search for payees.
    val response = gatewayRepository.searchPayees(
        // Create a new SearchPayeeRequest object.
        SearchPayeeRequest().apply {
            // Set the identifier for the search.
            identifier = Identifier().apply {
                // Throws IndexOutOfBoundsException if selectedIndex is outside cardIds, for
                // example when cardIds is still empty.
                cardId = cardIds[selectedIndex]
            }
            // Set the start result for the search.
            startResult = 0
            // Set the maximum number of results to return.
            maxResults = 25
        }
    )

    // Check if the response was successful.
    if (response.isSuccessful) {
        // Record the response codes and description.
        addErrorMessage(response.responseCode!!, response.responseDetailCode!!,
            response.responseDetailDescription)
        // Check if the search was successful.
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // Set the `hasPayees` flag to true if there are payees in the response.
            hasPayees = response.data?.payee?.isNotEmpty() == true
            // Set the `searchCompleteLiveData` to a new `Event` object.
            searchCompleteLiveData.value = Event(Unit)
        } else
        // Response code 50000 with detail code 80001 posts a fixed message.
            if (response.responseCode == 50000 && response.responseDetailCode == 80001)
                // This pair of codes posts a fixed message through sendEvent instead of text from the
                // response.
                BundleArgsChecker.sendEvent("2131952658", errorLiveData)
            else {
                // Set the `errorLiveData` to the first available error message.
                val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: AppConstants.helper.buildErrorMessage(errorMessages)
                // buildErrorMessage uses the messages gathered so far, including those from
                // earlier calls, since errorMessages is never cleared here.
                errorLiveData.value = Event(message)
            }
    } else {
        // Set the `errorLiveData` to the first available error message.
        val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message
            ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription
            ?: response.errorMessage!!
        // The response description comes before the error message, which is asserted non-null and
        // throws if all sources are null.
        errorLiveData.value = Event(message)
    }
}
