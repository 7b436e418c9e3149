/*
 * Requests payout types for the selected company's organization directly through
 * RetrofitServices.api, using headers built by the repository. The repository's processResponse
 * then turns the raw reply into a PayoutTypeResponse. On success, the options go to SessionState
 * every time but to the view model only on the first load. The outcome is reported through
 * payoutTypesLoaded or payoutTypesError.
 */
package app.disbursement.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.PayoutType
import com.belrarix.rapidpay.core.data.repository.gateway.payouttypes.PayoutTypeResponse

internal class PayoutTypesCoroutine constructor(private val viewModel: DisbursementViewModel) {

    suspend fun invoke() {
        val baseRepository = viewModel.gatewayRepository
        // The !! throws if no company is selected, before any request is sent.
        val params = RetrofitServices.api.getPayoutTypes(
            SessionState.selectedCompany?.organizationKey!!,
            baseRepository.buildHeaders(
                false
            ).toMutableMap()
        )
        val responseOrg = baseRepository.processResponse(params, PayoutTypeResponse::class.java)
        when (responseOrg.isSuccessful) {
            true -> {
                SessionState.payoutTypes = responseOrg.options

                // Once the view model's copy is non-null, its sessionState getter is non-null too.
                // That lets the refresh listener reload disbursements.
                if (viewModel.payoutTypes == null) {
                    viewModel.payoutTypes = responseOrg.options as ArrayList<PayoutType>?
                }

                viewModel.payoutTypesLoaded.value = Event(Unit)
            }
            false -> {
                viewModel.payoutTypesError.value = Event(responseOrg.errorMessage.toString())
            }
        }
    }
}
