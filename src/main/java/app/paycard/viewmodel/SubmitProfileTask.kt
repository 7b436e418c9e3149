/*
 * Reloads the division list into SessionState when the call succeeds, then either fires
 * refreshEvent or, if the view model is dirty, only clears that flag.
 */
package app.paycard.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class SubmitProfileTask(private val viewModel: PayCardProfileViewModel) {

    suspend operator fun invoke() {
        val gateway = viewModel.gateway

        val response = gateway.getDivisions()

        if (response.isSuccessful) {
            SessionState.companies = response.recipientCompanyDetails
        }


        // Runs even after a failed fetch, leaving companies unchanged.
        if (!viewModel.isDirty) {
            viewModel.refreshEvent.value = Event(Unit)
        } else {
            viewModel.isDirty = false
        }
    }
}
