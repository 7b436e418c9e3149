/*
 * Closes the savings account for the card selected in SavingsCloseViewModel, calling the close
 * endpoint in a coroutine bound to the ViewModel's lifetime. The response passes through
 * repository.processResponse as a SavingsResponse. The outcome goes out on closeEvent for codes
 * 0/0 and on errorMessageEvent otherwise. Codes and detail text are gathered in messages, so an
 * error string can be built when the server gives none.
 */
package savings.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsResponse
import app.json.RetrofitServices
import kotlinx.coroutines.launch
import app.util2.AppConstants

fun SavingsCloseViewModel.closeSavingsAccount() {
    viewModelScope.launch {
        val savingsRequest = SavingsRequest()

        // Only the card id is set on the request, taken from selectedCardId, which must hold the
        // card to close.
        savingsRequest.identifier = Identifier().also {
            it.cardId = selectedCardId
        }

        val header = repository.buildHeaders(false).toMutableMap()
        val apiResponse = repository.processResponse(
            RetrofitServices.api.buildSavingsClose(request = savingsRequest, headers = header),
            SavingsResponse::class.java
        )

        if (apiResponse.isSuccessful) {
            //  Save codes and errors in case of some failure
            val code = apiResponse.responseCode!!
            val detailCode = apiResponse.responseDetailCode!!
            val detailDescription: String? = apiResponse.responseDetailDescription

            BundleArgsChecker.addErrorCodes(messages, code, detailCode)
            detailDescription?.let {
                if (it.isNotEmpty())
                    messages.add(it)
            }
            // Both codes must be zero for the account to count as closed, so for example 0/80001
            // goes to the error branches.
            if (apiResponse.responseCode == 0 && apiResponse.responseDetailCode == 0)
                closeEvent.value = Event(Unit)
            else {
                // The pair 50000/80001 is reported through sendEvent rather than the server's error
                // text.
                if (apiResponse.responseCode == 50000 && apiResponse.responseDetailCode == 80001)
                    // Report the service-unavailable error
                    BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                else {
                    // Picks the first error's first detail reason, then the first error's message,
                    // then the fault string, and last the text built from messages.
                    errorMessageEvent.value = Event(
                        apiResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: apiResponse.data?.errors?.get(0)?.message
                            ?: apiResponse.data?.fault?.faultstring ?: AppConstants.helper.buildErrorMessage(
                                messages), //  Print all codes and errors if other is null
                    )
                }
            }
        } else {
            // A failed call tries the same fields, then the detail description, and last
            // errorMessage.
            errorMessageEvent.value = Event(
                apiResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: apiResponse.data?.errors?.get(
                    0)?.message
                ?: apiResponse.data?.fault?.faultstring ?: apiResponse.responseDetailDescription
                ?: apiResponse.errorMessage!!
            )
        }
    }
}
