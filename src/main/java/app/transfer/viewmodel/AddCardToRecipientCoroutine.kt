package app.transfer.viewmodel

import app.json.RetrofitServices as ApiClient
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferRecipientRequest
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient.BankTransferRecipientResponse

/**
 * Adds a card recipient and reports the outcome through dismissEvent on success or
 * dismissErrorEvent on any failure, so the form is dismissed either way.
 */
suspend fun BankTransferFormViewModel.addCardToRecipient(request: BankTransferRecipientRequest) {
    val headerMap = repository.buildHeaders(false).toMutableMap()
    val rawResponse = ApiClient.paymentApi.postCardToBankTransferRecipients(request, headerMap)
    repository.processResponse(rawResponse, BankTransferRecipientResponse::class.java).run {
        if (isSuccessful) {
            // Error messages are updated only when both codes are present; absent codes fall
            // through to the rejection branch below.
            responseCode?.let { code -> responseDetailCode?.let { detail -> updateErrorMessages(code, detail, responseDetailDescription) } }
            // A nonzero code in either field means the server rejected the request even though the
            // HTTP call succeeded.
            if (responseCode != 0 || responseDetailCode != 0) {
                if (data != null) {
                    // Any data body takes priority over the 50000/80001 check, and the first error
                    // message or fault string is shown; if both are null the accumulated errorMessages are shown.
                    dismissErrorEvent.value = Event((data?.errors?.get(0)?.message ?: data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errorMessages)).toString())
                } else if (responseCode == 50000 && responseDetailCode == 80001) {
                    // string resource id passed as text
                    BundleArgsChecker.sendEvent("2131952658", dismissErrorEvent)
                } else {
                    // Falls back from detail reason to message to fault string to the accumulated
                    // errorMessages, so something is always shown.
                    dismissErrorEvent.value = Event(
                        data?.errors?.get(0)?.details?.get(0)?.reason ?: data?.errors?.get(0)?.message ?: data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errorMessages)
                    )
                }
            } else {
                dismissEvent.value = Event(Unit)
            }
        } else {
            // The HTTP layer failed, so only the transport error message is available here.
            dismissErrorEvent.value = Event(errorMessage.toString())
        }
    }
}
