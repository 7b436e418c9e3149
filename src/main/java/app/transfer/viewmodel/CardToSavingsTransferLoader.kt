/*
 * Extension functions on TransferSavingsDetailsViewModel that send a transfer built from the view
 * model's selected card and amount, then turn the gateway reply into a transferSuccess event or an
 * errorMessage event. Both directions share one body, and the toCard flag only picks which
 * paymentApi call is handed to repository.processResponse. performTransfer starts them inside
 * viewModelScope.
 */
package app.transfer.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.transfersavings.TransferSavingsResponse

/** Savings-to-card transfer: the same request, sent to the transfercard endpoint. */
suspend fun TransferSavingsDetailsViewModel.performSavingsToCard() = performCardToSavings(toCard = true)

/**
 * The default false posts to postTransferToSavings, and true posts to postTransferToSavingsCard.
 * In both cases the request and the header map are built the same way.
 */
suspend fun TransferSavingsDetailsViewModel.performCardToSavings(toCard: Boolean = false) {
    val request = buildTransferRequest()
    val headers = repository.buildHeaders(false).toMutableMap()
    val response = repository.processResponse(
        if (toCard) RetrofitServices.paymentApi.postTransferToSavingsCard(request, headers) else RetrofitServices.paymentApi.postTransferToSavings(request, headers),
        TransferSavingsResponse::class.java,
    )
    if (response.isSuccessful) {
        val responseCode = response.responseCode!!
        val responseDetailCode = response.responseDetailCode!!
        // This runs before any branch, so the last fallback below joins texts for this response's
        // codes only.
        updateErrorMessages(
            responseCode,
            responseDetailCode,
            response.responseDetailDescription
        )
        if (responseCode == 0 && responseDetailCode == 0) {
            transferSuccess.value = Event(Unit)
        } else {
            if (responseCode == 50000 && responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent(
                    "2131952658",
                    errorMessage,
                )
            } else {
                // The fallbacks are tried in order: the first error's first detail reason, the
                // first error's message, the fault string, and then the joined errorMessages.
                errorMessage.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(errorMessages)
                )
            }
        }
    } else {
        // A failed response never falls back to errorMessages. It ends on
        // responseDetailDescription and then on the response's own errorMessage.
        errorMessage.value = Event(
            response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage!!
        )
    }
}
