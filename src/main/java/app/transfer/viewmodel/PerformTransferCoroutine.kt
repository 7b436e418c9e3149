/*
 * Posts a bank transfer request with headers built by the repository, parses the reply as a
 * BankTransferResponse, and reports the outcome on the view model's events. A zero code pair fires
 * submitSuccessEvent, any other pair fires submitErrorEvent with the most specific text available,
 * and a failed call reports errorMessage.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices as ApiClient
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.banktransfer.BankTransferResponse

suspend fun BankTransferFormViewModel.performTransfer(request: BankTransferRequest) {
    val headerMap = repository.buildHeaders(false).toMutableMap()
    val rawResponse = ApiClient.paymentApi.postCardToBankTransfer(request, headerMap)
    repository.processResponse(rawResponse, BankTransferResponse::class.java).run {
        if (isSuccessful) {
            // On success both codes must be present, since !! throws on a null before any event is
            // sent.
            updateErrorMessages(responseCode!!, responseDetailCode!!, responseDetailDescription)
            // Success needs both codes to be zero; for example 0 with a detail code of 5 is still
            // an error.
            if (responseCode != 0 || responseDetailCode != 0) {
                if (responseCode == 50000 && responseDetailCode == 80001) {
                    // string resource id passed as text
                    BundleArgsChecker.sendEvent("2131952658", submitErrorEvent)
                } else {
                    // The first detail reason wins, then the first error message, then the fault
                    // string, then the text built from errorMessages.
                    submitErrorEvent.value = Event(
                        data?.errors?.get(0)?.details?.get(0)?.reason ?: data?.errors?.get(0)?.message ?: data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errorMessages)
                    )
                }
            } else {
                submitSuccessEvent.value = Event(Unit)
            }
        } else {
            submitErrorEvent.value = Event(errorMessage.toString())
        }
    }
}
