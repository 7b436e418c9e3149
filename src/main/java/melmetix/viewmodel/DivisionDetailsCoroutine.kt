/*
 * Fetches kiosk divisions for a location request through the payment API and stores them on
 * EmployerSearchViewModel, then signals success or failure through its LiveData events.
 */
package melmetix.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskDivisionResponse
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationRequest

suspend fun EmployerSearchViewModel.getDivisionDetails(request: KioskLocationRequest) {
    repository.processResponse(
        RetrofitServices.paymentApi.getKioskDivisions(
            request,
            repository.buildHeaders(
                false,
                true
            ).toMutableMap()
        ),
        KioskDivisionResponse::class.java
    ).also { paResponse ->
        if (paResponse.isSuccessful) {
            if (paResponse.responseCode == 0 && paResponse.responseDetailCode == 0) {
                // Null entries are dropped and a missing list becomes empty, which still counts as
                // loaded.
                divisionData = paResponse.data?.filterNotNull() ?: ArrayList()
                divisionLoaded.value = Event(Unit)
            } else {
                // Nonzero codes, like a failed call below, keep any earlier divisionData in place.
                errorEvent.value = Event(paResponse.errorMessage.toString())
            }
        } else {
            errorEvent.value = Event(paResponse.errorMessage.toString())
        }
    }
}
