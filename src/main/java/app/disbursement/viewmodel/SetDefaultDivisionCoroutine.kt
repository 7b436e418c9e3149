/*
 * Calls the repository's default-division request with the selected company's division key. Only
 * success or failure is reported, through defaultDivisionSet or defaultDivisionError; no response
 * data is stored.
 */
package app.disbursement.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

internal class SetDefaultDivisionCoroutine constructor(private val viewModel: DisbursementViewModel) {

    suspend fun invoke() {
        val gatewayRepository = viewModel.gatewayRepository
        // The !! throws when no company is selected, so no request is made in that case.
        val response = gatewayRepository.getDefaultDivision(SessionState.selectedCompany?.divisionKey!!)
        when (response.isSuccessful) {
            true -> {
                viewModel.defaultDivisionSet.value = Event(Unit)
            }
            false -> {
                viewModel.defaultDivisionError.value = Event(response.errorMessage.toString())
            }
        }
    }
}
