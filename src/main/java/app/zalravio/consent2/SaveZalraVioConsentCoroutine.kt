/*
 * Saves the consent through the gateway repository and reports the result through the view model's
 * LiveData. invoke copies the companion's static errorCode into the request, so errorCode must be
 * set before the call. When both codes are zero, it fires consentSaved. When the codes are 50000
 * and 80001, it passes errorMessage to BundleArgsChecker.sendEvent. Otherwise it posts the detail
 * description, or the string form of errorMessage, to errorMessage.
 */
package app.zalravio.consent2

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.zalravio.SaveZalraVioConsentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.zalravio.SaveZalraVioConsentResponse
import app.json.RetrofitServices

class SaveZalraVioConsentCoroutine(private val viewModel: ZalraVioConsentDialogViewModel) {

    suspend operator fun invoke() {
        val request = SaveZalraVioConsentRequest().apply {
            // errorCode is nullable and starts as null, so a request built before errorCode is
            // assigned carries null here.
            recipientAccountKey = ZalraVioConsentDialogViewModel.errorCode
        }
        
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.RequestParams.saveZalraVioConsent(
                request,
                viewModel.gatewayRepository.buildHeaders(false).toMutableMap()
            ),
            SaveZalraVioConsentResponse::class.java
        )
        
        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.consentSaved.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
            } else {
                viewModel.errorMessage.value = Event(
                    response.responseDetailDescription ?: response.errorMessage.toString()
                )
            }
        } else {
            viewModel.errorMessage.value = Event(
                response.responseDetailDescription ?: response.errorMessage.toString()
            )
        }
    }
}
