/*
 * Removes a saved recipient through the repository and reports the outcome on the ViewModel's
 * LiveData. isBankTransfer chooses between the bank and card removal calls, and both are sent with
 * the same headers and response type. When response.isSuccessful, the codes and description are
 * added to errorMessages, and only a pair of zero codes emits successEvent. Any other result emits
 * an error string, taken from the first error detail's reason, then the first error's message,
 * then the fault string.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.RemoveRecipientCardResponse

suspend fun SavedCardsSelectionViewModel.removeRecipientCard(request: RemoveRecipientCardRequest) {
        val response =
            if (!isBankTransfer){
                repository.processResponse(
                    RetrofitServices.RequestParams.removeCardRecipient(
                        request,
                        repository.buildHeaders(removeBearer = false).toMutableMap()
                    ), RemoveRecipientCardResponse::class.java
                )
            }
            else{
                repository.processResponse(
                    RetrofitServices.RequestParams.removeBankRecipient(
                        request,
                        repository.buildHeaders(removeBearer = false).toMutableMap()
                    ), RemoveRecipientCardResponse::class.java
                )
            }
        if (response.isSuccessful) {
            BundleArgsChecker.addErrorCodes(errorMessages, response.responseCode!!, response.responseDetailCode!!)
            val description = response.responseDetailDescription
            if (!description.isNullOrEmpty()) errorMessages.add(description)
            // Success needs both codes to be zero; a zero responseCode with a non-zero detail code
            // is treated as an error.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                successEvent.value = Event(Unit)
            }else{
                // This one code pair sends the provider_maintenance resource through
                // BundleArgsChecker.sendEvent instead of a server-supplied message.
                if ((response.responseCode == 50000 && response.responseDetailCode == 80001)) BundleArgsChecker.sendEvent("${com.belrarix.rapidpay.R.string.provider_maintenance}", errorMessageEvent)
                else errorMessageEvent.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: (response.data?.errors?.get(0)?.message ?: (response.data?.fault?.faultstring ?: AppConstants.helper.buildErrorMessage(errorMessages)))
                )
            }
        }

        else
            errorMessageEvent.value = Event(response.data?.errors?.get(0)?.details?.get(0)?.reason ?: (response.data?.errors?.get(0)?.message ?: (response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage!!)))
}
