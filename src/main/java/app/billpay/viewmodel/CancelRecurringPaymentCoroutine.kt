/*
 * Cancels a recurring payment from a coroutine. It builds the request and headers, calls the
 * payment API, parses the result as a BillPayResponse and then publishes either cancelEvent or an
 * error message. Setting LiveData values this way must happen on the main thread.
 */
package app.billpay.viewmodel

import app.billpay.viewmodel.BillPayRecurringViewModel.Companion.addError
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils

suspend fun BillPayRecurringViewModel.cancelRecurringPayment() {
    val repository = this.gatewayRepository
    val apiService = RetrofitServices.paymentApi
    val request = this.buildRequest(false)
    val headers = repository.buildHeaders(false)
    val headersMap = headers.toMutableMap()
    val responseBody = apiService.cancelRecurringPayment(request, headersMap)
    val response = repository.processResponse(responseBody, BillPayResponse::class.java)
    if (response.isSuccessful) {
        // The code pair is recorded before branching because the last fallback message below is
        // built from errors. Either code being null throws a NullPointerException here.
        this.addError(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 &&
            response.responseDetailCode == 0) {
            // Only the pair of zero response code and zero detail code counts as a successful
            // cancellation.
            this.cancelEvent.value = Event(Unit)
        } else if (response.responseCode == 50000 &&
            response.responseDetailCode == 80001) {
            // This response/detail code pair is reported through a shared helper
            BundleArgsChecker.sendEvent("2131952658", this.errorMessage)
        } else {
            // The message is the first detail reason of the first error, else that error's
            // message, else the text built from the recorded errors.
            this.errorMessage.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: AppUtils.buildErrorMessage(this.errors)
            )
        }
    } else {
        // When the call itself fails, the chain falls back to the detail description and finally
        // to the interpolated errorMessage.
        this.errorMessage.value =
            Event(
            response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.responseDetailDescription
                ?: "${response.errorMessage}"
        )
    }
}
