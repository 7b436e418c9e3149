/*
 * Posts a single-term-document request, and on a zero/zero code pair stores the returned file
 * content in paymentName and fires navigateEvent. Every other outcome posts errorMessage to
 * messageEvent.
 */
package app.paycard.viewmodel

import app.json.RetrofitServices
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition.SelfAcquisitionTermsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition.SelfAcquisitionTermsResponse

class FetchSelfAcquisitionTerms(private val viewModel: AddRapidPayCardViewModel, private val request: SelfAcquisitionTermsRequest) {

    suspend operator fun invoke() {
        val gateway = viewModel.gateway
        // Headers are always built with the refresh flag off, unlike FetchFsvProfile, which reads
        // it from SessionState.
        val headers = gateway.buildHeaders(false).toMutableMap()

        val response = gateway.processResponse(RetrofitServices.paymentApi.postSingleTermDocument(request, headers), SelfAcquisitionTermsResponse::class.java)

        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0)
            {
                viewModel.paymentName = response.data?.fileContent
                viewModel.navigateEvent.value = Event(Unit)
            } else {
                // Both failure branches report errorMessage, which shows as "null" when absent.
                viewModel.messageEvent.value = Event("${response.errorMessage}")
            }
        } else {
            viewModel.messageEvent.value = Event("${response.errorMessage}")
        }
    }
}
