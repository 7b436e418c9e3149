/*
 * Fetches the division list, stores it in SessionState.companies and fires divisionsLoaded. A
 * failure is posted to accountDetailsError, so it shows up alongside account-detail errors.
 */
package app.disbursement.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

internal class DivisionsCoroutine constructor(private val viewModel: DisbursementViewModel) {

    suspend fun invoke() {
        val gatewayRepository = viewModel.gatewayRepository
        val response = gatewayRepository.getDivisions()
        when (response.isSuccessful) {
            true -> {
                SessionState.companies = response.recipientCompanyDetails
                viewModel.divisionsLoaded.value = Event(Unit)
            }
            false -> {
                // toString turns a missing message into the text "null".
                viewModel.accountDetailsError.value = Event(response.errorMessage.toString())
            }
        }
    }
}
