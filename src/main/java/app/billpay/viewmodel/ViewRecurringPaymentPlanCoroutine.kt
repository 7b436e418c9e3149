/*
 * Loads an existing recurring payment plan and copies its values into the view model's LiveData
 * fields before signalling navigation. The request is built with buildRequest(true) and the
 * response is parsed as a ViewRecurringPlanResponse, then the response and detail codes choose the
 * branch. Only the first plan in the response is used. It must run inside a coroutine, with the
 * LiveData writes on the main thread.
 */
package app.billpay.viewmodel

import app.billpay.viewmodel.BillPayRecurringViewModel.Companion.addError
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.RecurringPaymentPlan
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ViewRecurringPlanResponse
import app.json.RetrofitServices
import constants.Frequency
import app.util2.AppConstants.AppUtils

suspend fun BillPayRecurringViewModel.viewRecurringPaymentPlan() {
    val repository = this.gatewayRepository
    val apiService = RetrofitServices.paymentApi
    val request = this.buildRequest(true)
    val headers = repository.buildHeaders(false)
    val headersMap = headers.toMutableMap()
    val responseBody = apiService.viewRecurringPlan(request, headersMap)
    val response = repository.processResponse(responseBody, ViewRecurringPlanResponse::class.java)
    if (response.isSuccessful) {
        // The pair is recorded first because the fallback branch builds its message from errors. A
        // null response or detail code throws a NullPointerException here.
        this.addError(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
        if (response.responseCode == 0 &&
            response.responseDetailCode == 0) {
            // If the response has no plan, a blank RecurringPaymentPlan is used, so the fields
            // below receive their defaults.
            val recurringPaymentPlan = response.data?.recurringPaymentPlan?.firstOrNull()
                ?: RecurringPaymentPlan()
            this.amount.value = AppUtils.formatCurrency(
                (recurringPaymentPlan.paymentAmount ?: "0.00").toDouble())
            this.notes.value = recurringPaymentPlan.endDate
            // A null value is stored as an empty string, while notes takes the end date as it is,
            // including null.
            this.reference.value = recurringPaymentPlan.startDate ?: ""
            // The index is looked up in Frequency order and used on frequencyOptions, so both
            // lists must keep the same order. A missing or unknown type gives -1 and an empty
            // frequency.
            this.startDate.value = this.frequencyOptions.getOrElse(
                    Frequency.values().asSequence()
                        .indexOfFirst { it.type == recurringPaymentPlan.frequency }
            ) { "" }
            // Navigation is signalled only after every field is filled, so the next screen
            // observes the loaded values.
            this.navigateEvent.value = Event(Unit)
        } else if (response.responseCode == 50000 &&
            response.responseDetailCode == 80001) {
            // This response/detail code pair is reported through a shared helper
            BundleArgsChecker.sendEvent("2131952658", this.errorMessage)
        } else {
            // Unlike the setup and cancel paths, this branch ignores any server error details and
            // uses only the recorded code pairs.
            this.errorMessage.value = Event(AppUtils.buildErrorMessage(this.errors))
        }
    } else {
        // A failed call reports the detail description, else the interpolated errorMessage.
        this.errorMessage.value =
            Event(
            response.responseDetailDescription
                ?: "${response.errorMessage}"
        )
    }
}
