/*
 * Fetches the savings balance and transaction history for the card in SavingsActivityViewModel, in
 * a coroutine bound to the ViewModel's lifetime. On codes 0/0 it stores the formatted ending
 * balance, the currency and the history, and only then fires completedEvent, so observers can read
 * all three. Other outcomes go to errorEvent, with the pair 50000/80001 handled by sendEvent.
 */
package savings.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsTransactionResponse
import app.json.RetrofitServices
import kotlinx.coroutines.launch
import app.util2.AppConstants

fun SavingsActivityViewModel.getSavingsTransactions() {
    viewModelScope.launch {
        val savingsRequest = SavingsRequest()
            // The request carries only the card id, so selectedCardId must be set before this
            // runs.
            savingsRequest.identifier = Identifier().also {
                it.cardId = selectedCardId
            }

        val header = repository.buildHeaders(false).toMutableMap()
        val apiResponse = repository.processResponse(
            RetrofitServices.api.buildSavingsTransactions(request = savingsRequest, headers = header),
            SavingsTransactionResponse::class.java
        )

        if (apiResponse.isSuccessful) {
            //  Save codes and errors in case of some failure
            val code = apiResponse.responseCode!!
            val detailCode = apiResponse.responseDetailCode!!
            val detailDescription: String? = apiResponse.responseDetailDescription

            // Codes and detail text are added to errors, so buildErrorMessage has something to
            // show when the body holds no message.
            BundleArgsChecker.addErrorCodes(errors, code, detailCode)
            detailDescription?.let {
                if (it.isNotEmpty())
                    errors.add(it)
            }
            if (apiResponse.responseCode == 0 && apiResponse.responseDetailCode == 0)
            {
               // Only balance is LiveData, while transactionRef and transactions are plain fields
               // meant to be read after completedEvent.
               balance.value = AppConstants.helper.formatCurrency(apiResponse.data?.endingBalance!!)
                transactionRef = apiResponse.data?.currency!!

                // If history is null or not an ArrayList, the list becomes empty instead of
                // failing.
                transactions = apiResponse.data?.history as? ArrayList<SavingsHistory> ?: ArrayList()
                completedEvent.value = Event(Unit)
            }
            else {
                // The pair 50000/80001 is reported through sendEvent instead of the server's own error
                // text.
                if (apiResponse.responseCode == 50000 && apiResponse.responseDetailCode == 80001)
                    // Report the service-unavailable error
                    BundleArgsChecker.sendEvent("2131952658", errorEvent)
                else {
                    // getOrNull lets an empty errors or details list fall through to the next
                    // source instead of throwing.
                    errorEvent.value = Event(
                        apiResponse.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason
                            ?: apiResponse.data?.errors?.getOrNull(0)?.message
                                ?: apiResponse.data?.fault?.faultstring ?: AppConstants.helper.buildErrorMessage(
                                    errors), //  Print all codes and errors if other is null
                    )
                }
            }
        }
        else
        {
            // A failed call tries the first error's detail reason and message, then the fault
            // string, then the detail description, and last errorMessage.
            errorEvent.value = Event(
                apiResponse.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: apiResponse.data?.errors?.get(0)?.message
                    ?: apiResponse.data?.fault?.faultstring
                    ?: apiResponse.responseDetailDescription
                    ?: apiResponse.errorMessage!!
            )
        }
    }
}
