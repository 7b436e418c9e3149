/*
 * Fetches the kiosk disclosure through the payment API and stores its key and content on
 * EmployerSearchViewModel, then fires termsLoaded or termsError.
 */
package melmetix.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskDisclosureResponse
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskTermsAndConditionsRequest

suspend fun EmployerSearchViewModel.getTermsAndConditions(request: KioskTermsAndConditionsRequest){
    repository.processResponse(
        RetrofitServices.paymentApi.getKioskDisclosure(
            request,
            repository.buildHeaders(
                false,
                true
            ).toMutableMap()
        ),
        KioskDisclosureResponse::class.java
    ).also { paResponse ->

        if (paResponse.isSuccessful) {
            // Unlike the other fetches, no response codes are checked; a missing data body sets
            // both fields to null and termsLoaded still fires.
            termsId = paResponse.data?.disclosureKey
            termsContent = paResponse.data?.content
            termsLoaded.value = Event(Unit)
        } else {
            termsError.value = Event(paResponse.errorMessage.toString())
        }
    }
}
