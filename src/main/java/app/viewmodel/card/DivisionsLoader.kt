/*
 * Loads the company list into SessionState.companies, where DefaultAccountDetailsLoader searches
 * it; on failure it posts the detail description, or the error message when that is null.
 */
package app.viewmodel.card

import com.belrarix.rapidpay.core.base.Event

import app.session.SessionState

class DivisionsLoader(private val viewModel: VirtualCardActivationViewModel) {

    suspend fun load() {
        val divisionDetailsResponse = viewModel.gatewayRepository.getDivisions()
        if (divisionDetailsResponse.isSuccessful) {
            SessionState.companies = divisionDetailsResponse.recipientCompanyDetails
        } else {
            viewModel.registerFsvError.value = Event(
                divisionDetailsResponse.responseDetailDescription
                    ?: divisionDetailsResponse.errorMessage.toString()
            )
        }
    }

}
