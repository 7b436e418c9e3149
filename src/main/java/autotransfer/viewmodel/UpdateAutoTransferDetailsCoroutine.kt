/*
 * Sends an auto-transfer update through the view model's gatewayRepository and turns the response
 * into view model state. A successful call first records its codes with addErrorMessage. Codes 0/0
 * then either refetch existing auto transfers for the selected card, when isRefreshing is set, or
 * signal autoTransferLoaded. Other codes post an error text taken from the response body in a
 * fixed fallback order. A failed call posts an error chosen the same way, with its own last
 * resort. update suspends, so it must be called from a coroutine.
 */
package autotransfer.viewmodel

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils

class UpdateAutoTransferDetailsCoroutine(val viewModel: CardToSavingsViewModel,
                                         val request: AutoTransferUpdateRequest) {
    suspend fun update() {
        val responseData = viewModel.gatewayRepository.updateAutoTransfer(request)
        if (responseData.isSuccessful()) {
            // The !! assertions throw NullPointerException if a successful response is missing
            // either code.
            viewModel.addErrorMessage(responseData.responseCode!!, responseData.responseDetailCode!!,
                    responseData.responseDetailDescription)

            if (responseData.responseCode == 0 && responseData.responseDetailCode == 0) {
                if (viewModel.isRefreshing) {
                    // The refetch runs in its own coroutine, so update returns without waiting for
                    // it; the identifier uses the selected card's cardExternalID, which may be
                    // null.
                    viewModel.viewModelScope.launch { ExistingAutoTransfersFetcher(viewModel, AutoTransferRequest().apply {
                        identifier = Identifier().apply { this.cardId = viewModel.selectedCard.value?.cardExternalID }
                    }).fetch() }
                } else {
                    viewModel.autoTransferLoaded.value = Event(Unit)
                }
            } else {
                // This exact code pair posts a fixed string instead of reading the body.
                if (responseData.responseCode == 50000 && responseData.responseDetailCode == 80001) {
                    viewModel.errorMessage.value = Event("2131952658")
                } else {
                    // The fallback order is: the first detail reason of the first error, then that
                    // error's message, then the fault string, then text built from the collected
                    // errorMessages. get(0) throws on a non-null but empty errors or details list.
                    var errorMessage = responseData.data?.errors?.get(0)?.details?.get(0)?.reason
                    if (errorMessage == null) {
                        errorMessage = responseData.data?.errors?.get(0)?.message
                        if (errorMessage == null) {
                            errorMessage = responseData.data?.fault?.faultstring
                            if (errorMessage == null) {
                                errorMessage = AppUtils.buildErrorMessage(viewModel.errorMessages)
                            }
                        }
                    }
                    viewModel.errorMessage.value = Event(errorMessage)
                }
            }
        } else {
            // Uses the same chain as the success branch, but for a call that was not successful.
            var errorMessage = responseData.data?.errors?.get(0)?.details?.get(0)?.reason
            if (errorMessage == null) {
                errorMessage = responseData.data?.errors?.get(0)?.message
                if (errorMessage == null) {
                    errorMessage = responseData.data?.fault?.faultstring
                    if (errorMessage == null) {
                        // The last resort here is responseDetailDescription, and then
                        // errorMessage; the !! throws if both are null.
                        errorMessage = responseData.responseDetailDescription ?: responseData.errorMessage!!
                    }
                }
            }
            viewModel.errorMessage.value = Event(errorMessage)
        }
    }
}
