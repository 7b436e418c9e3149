/*
 * Loads the divisions from the gateway into SessionState.companies, or posts the error message to
 * errorEvent on failure; a null message becomes the text "null".
 */
package app.paycard.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class FetchDivisionsCoroutine(private val viewModel: AddRapidPayCardViewModel) {

    suspend operator fun invoke() {
        val response = viewModel.gateway.getDivisions()

        if (response.isSuccessful) {
            SessionState.companies = response.recipientCompanyDetails

        } else {
            viewModel.errorEvent.value = Event(response.errorMessage.toString())
        }
    }
}
