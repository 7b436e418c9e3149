/*
 * Creates a recurring payment from the view model's form values. It builds the request and
 * headers, calls the payment API, parses the result as a BillPayResponse and checks the response
 * and detail codes. On success it stores a BillPayRecurringPayment summary before firing
 * successEvent, and every other outcome sets errorMessage. It must run inside a coroutine, and the
 * LiveData writes need the main thread.
 */
package app.billpay.viewmodel

import app.billpay.viewmodel.BillPayRecurringViewModel.Companion.addError
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayResponse
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils

suspend fun BillPayRecurringViewModel.setupRecurringPayment() {
    val repository = this.gatewayRepository
    val apiService = RetrofitServices.paymentApi
    val request = this.buildRequest(false)
    val headers = repository.buildHeaders(false)
    val headersMap = headers.toMutableMap()
    val responseBody = apiService.setupRecurringPayment(request, headersMap)
    val response = repository.processResponse(responseBody, BillPayResponse::class.java)
    if (response.isSuccessful) {
        // Stores the code pair so buildErrorMessage can use it in the fallback branch. A null
        // response or detail code throws a NullPointerException at this point.
        this.addError(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 &&
            response.responseDetailCode == 0
        ) {
            // The summary is built from the current form values. A null amount is treated as
            // "0.00" and then parsed and formatted again, so the summary holds the formatted
            // currency text rather than what was typed.
            this.recurringPayment = BillPayRecurringPayment(
                AppUtils.formatCurrency(AppUtils.parseAmount(this.amount.value ?: "0.00")),
                this.reference.value,
                this.notes.value,
                this.startDate.value,
                this.payee.value
            )
            // The event fires after recurringPayment is assigned, so observers reacting to it find
            // the summary already set.
            this.successEvent.value = Event(Unit)
        } else if (response.responseCode == 50000 &&
            response.responseDetailCode == 80001
        ) {
            // This response/detail code pair is reported through a shared helper
            BundleArgsChecker.sendEvent("2131952658", this.errorMessage)
        } else {
            // The error text is the first detail reason of the first error, else the first error's
            // message, else a message assembled from the recorded errors.
            this.errorMessage.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: AppUtils.buildErrorMessage(this.errors)
            )
        }
    } else {
        // If the call or its parsing did not succeed, the chain ends with the detail description
        // and then the interpolated errorMessage.
        this.errorMessage.value =
            Event(
            response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.responseDetailDescription
                ?: "${response.errorMessage}"
        )
    }
}
