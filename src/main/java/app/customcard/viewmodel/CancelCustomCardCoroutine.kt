/*
 * Sends a cancel request for one custom card order and reports the result through
 * CustomCardMainViewModel. The card ID is wrapped in an Identifier inside a CustomCardRequest and
 * posted through RetrofitServices.paymentApi with headers from the view model's gateway
 * repository. The reply is parsed into a CustomCardCancelResponse. A zero/zero code pair publishes
 * the orderCancel flag to toggleLiveData. Other outcomes go to errorLiveData, either directly or
 * by passing it to BundleArgsChecker.sendEvent.
 */
package app.customcard.viewmodel

import app.json.RetrofitServices
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardCancelResponse
import com.belrarix.rapidpay.core.data.repository.gateway.customcard.CustomCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class CancelCustomCardCoroutine(
    @JvmField
    val viewModel: CustomCardMainViewModel,
    private val cardId: String
) {
    
    suspend fun execute() {
        val repo = viewModel.gatewayRepository
        val identifier = Identifier()
        identifier.cardId = this.cardId
        
        val request = CustomCardRequest()
        request.identifier = identifier
        
        val headers = repo.buildHeaders(false)
        val response = repo.processResponse(
            RetrofitServices.paymentApi.postCancelCustomCardOrder(request, headers.toMutableMap()),
            CustomCardCancelResponse::class.java
        )
        
        val data = response.data
        if (response.isSuccessful()) {
            // Both codes are asserted non-null, so a successful reply missing either one throws
            // NullPointerException before anything is recorded or published.
            val code = response.responseCode!!
            val detailCode = response.responseDetailCode!!
            
            // Every successful reply is recorded here before branching, so the buildErrorMessage
            // fallback below reads fsvErrorMessages after this call.
            viewModel.addFsvError(code, detailCode, response.responseDetailDescription)
            
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // A null body or a null orderCancel publishes false.
                viewModel.toggleLiveData.value = Event(
                    data?.orderCancel ?: false
                )
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                // Dedicated message for response code 50000 with detail code 80001
                BundleArgsChecker.sendEvent("2131952658", viewModel.errorLiveData)
            } else {
                // Error text preference: first error's first detail reason, then first error
                // message, then fault string, then the built message. An empty list falls
                // through to the next option.
                val errorMessage = data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                    ?: data?.errors?.firstOrNull()?.message
                    ?: data?.fault?.faultstring
                    ?: AppUtils.buildErrorMessage(viewModel.fsvErrorMessages)
                viewModel.errorLiveData.value = Event(errorMessage)
            }
        } else {
            // Failed replies try the same errors and fault fields first, then
            // responseDetailDescription, and last the response's errorMessage text.
            val errorMessage = data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                ?: data?.errors?.firstOrNull()?.message
                ?: data?.fault?.faultstring
                ?: response.responseDetailDescription
                ?: response.errorMessage.toString()
            viewModel.errorLiveData.value = Event(errorMessage)
        }
    }
}
