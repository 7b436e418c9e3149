/*
 * Fetches kiosk locations for a location request through the payment API and stores them on
 * EmployerSearchViewModel, then fires locationLoaded or errorEvent.
 */
package melmetix.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationResponse

suspend fun EmployerSearchViewModel.getLocationDetails(request: KioskLocationRequest) {
    repository.processResponse(
        RetrofitServices.paymentApi.getKioskLocations(
            request,
            repository.buildHeaders(
                false,
                true
            ).toMutableMap()
        ),
        KioskLocationResponse::class.java
    ).also { paResponse ->

        if (paResponse.isSuccessful) {
            if (paResponse.responseCode == 0 && paResponse.responseDetailCode == 0) {
                // Null entries are dropped and a null list becomes empty; isValidLocation then
                // matches against this list.
                locationData = paResponse.data?.filterNotNull() ?: ArrayList()
                locationLoaded.value = Event(Unit)
            } else {
                // Failures leave any earlier locationData untouched.
                errorEvent.value = Event(paResponse.errorMessage.toString())
            }
        } else {
            errorEvent.value = Event(paResponse.errorMessage.toString())
        }
    }
}
