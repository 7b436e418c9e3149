/*
 * Fetches the list of network carriers and publishes it, following the same code handling as
 * fetchAlertDetails. Headers from buildHeaders go to the payment API, and processResponse parses
 * the reply as NetworkCarriersResponse. On codes 0/0 the list lands in carriers and
 * saveSuccessEvent fires; other outcomes post text to carriersErrorEvent.
 */
package app.alert.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.NetworkCarriersResponse

internal suspend fun AlertPrefViewModel.fetchNetworkCarriers() {
    val request2 = gatewayRepository.buildHeaders(false, false,
        false, false, true)
    val requestParams: HashMap<String, Any> = LinkedHashMap(request2)
    val response = gatewayRepository.processResponse(
        RetrofitServices.paymentApi.getNetworkCarriers(request2),
        NetworkCarriersResponse::class.java
    )

    if (response.isSuccessful) {
        val respCode = response.responseCode!!
        val respDetailsCode = response.responseDetailCode!!
        val message = response.responseDetailDescription
        appendError(respCode, respDetailsCode, message)
        if (respCode == 0 && respDetailsCode == 0) {
            // Becomes null if the response has no data or no carriers, and saveSuccessEvent still
            // fires.
            carriers.value = response.data?.carriers?.toMutableList()
            saveSuccessEvent.value = Event(Unit)
        } else {
            // This one code pair is routed through sendEvent with the error event rather than the
            // response's own text.
            if (respCode == 50000 && respDetailsCode == 80001) BundleArgsChecker.sendEvent("2131952658", carriersErrorEvent)
            else carriersErrorEvent.value = Event(
                response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                        ?: AppConstants.buildErrorMessage(alertTypes)
            )
        }
    } else {
        var errMgs = ""
        errMgs =
            response.responseDetailDescription ?: response.errorMessage!!
        carriersErrorEvent.value = Event(errMgs)
    }
}
