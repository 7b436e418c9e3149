/*
 * Searches kiosk employers through the payment API and stores the result on
 * EmployerSearchViewModel, then fires employerLoaded or errorEvent.
 */
package melmetix.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchResponse

suspend fun EmployerSearchViewModel.getKioskEmployerDetails(request: EmployerSearchRequest) {
    repository.processResponse(
        RetrofitServices.paymentApi.searchKioskEmployers(
            request,
            repository.buildHeaders(
                false,
                true
            ).toMutableMap()
        ),
        EmployerSearchResponse::class.java
    ).also { searchResponse ->
        if (searchResponse.isSuccessful) {
            // Success needs both a successful call and zero response and detail codes.
            if (searchResponse.responseCode == 0 && searchResponse.responseDetailCode == 0) {
                // The data is stored as it comes, and a null list becomes empty.
                employerData = searchResponse.data ?: emptyList()
                employerLoaded.value = Event(Unit)
            } else {
                // Every failure path resets employerData to empty, so employerResult reports an
                // empty list rather than null and stale employers stop matching during validation.
                employerData = emptyList()
                errorEvent.value = Event(searchResponse.errors?.get(0)?.description.toString())
            }
        } else {
            employerData = emptyList()
            errorEvent.value = Event(searchResponse.errorMessage.toString())
        }
    }
}
