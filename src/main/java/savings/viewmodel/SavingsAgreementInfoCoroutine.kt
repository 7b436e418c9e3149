/*
 * Loads direct-deposit details for the account held by SavingsAgreementViewModel, in a coroutine
 * tied to the ViewModel's lifetime. A successful call with codes 0/0 fires completedEvent, and the
 * pair 50000/80001 fires resourceErrorEvent with a string resource. Any other codes, or a failed
 * call, fire errorEvent with the best message found.
 */
package savings.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.directdeposit.DirectDepositRequest
import kotlinx.coroutines.launch
import app.util2.AppConstants

fun SavingsAgreementViewModel.getDirectDepositInfo(){
    viewModelScope.launch {
        // A null accountId sends a null id, while a non-numeric one makes toLong throw.
        val request = DirectDepositRequest(accountId?.toLong())
        val apiResponse = repository.getDirectDeposit(request)

        if (apiResponse.isSuccessful) {
            //  Save codes and errors in case of some failure
            val code = apiResponse.responseCode!!
            val detailCode = apiResponse.responseDetailCode!!
            val detailDescription: String? = apiResponse.responseDetailDescription

            // The codes and any non-empty detail text are kept in documentNames, so
            // buildErrorMessage can list them when no server message exists.
            BundleArgsChecker.addErrorCodes(documentNames, code, detailCode)
            detailDescription?.let {
                if (it.isNotEmpty())
                    documentNames.add(it)
            }

            if (apiResponse.responseCode == 0 && apiResponse.responseDetailCode == 0) {
                completedEvent.value = Event(Unit)
            } else {
                if (apiResponse.responseCode == 50000 && apiResponse.responseDetailCode == 80001)
                    resourceErrorEvent.value = Event(R.string.service_unavailable)
                else {
                    errorEvent.value = Event(
                        apiResponse.data?.message?.get(0)?.description ?: AppConstants.helper.buildErrorMessage(
                            documentNames) //  Print all codes and errors if other is null
                    )
                }
            }
        } else {
            // Falls back from the first message's description to the detail text, and last to
            // errorMessage.
            errorEvent.value = Event(
                apiResponse.data?.message?.get(0)?.description
                    ?: apiResponse.responseDetailDescription
                    ?: apiResponse.errorMessage!!
            )
        }
    }
}
