/*
 * Fetches the disclosure for the session's company and stores it on the shared view model, where
 * buildPayoutRequest later reads its disclosureKey. A failed or empty response leaves the previous
 * disclosure in place, and a missing company or key throws before any request.
 */
package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.disclosure.DisclosureRequest

/**
 * Loads disclosure agreement from repository
 * Single Responsibility: Disclosure fetching
 */
class DisclosureLoader(private val viewModel: OnDemandSummaryViewModel) {

    suspend fun load() {
        val orgKey = SessionState.companyOld?.organizationKey!!
        val divisionKey = SessionState.companyOld?.divisionKey!!
        val businessUnitId = 0

        val request = DisclosureRequest(
            organizationKey = orgKey,
            divisionKey = divisionKey,
            paymentTypeKey = businessUnitId
        )

        val response = viewModel.repository.getDisclosure(request)
        if (response.isSuccessful && response.data != null) {
            viewModel.disclosure = response.data!!
        }
    }
}
