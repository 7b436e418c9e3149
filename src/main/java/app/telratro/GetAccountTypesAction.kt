/*
 * Fetches account type options into SessionState and fires finishEvent as the last step of the
 * account loading chain; a failure posts its error to messageEvent instead.
 */
package app.telratro

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class GetAccountTypesAction(private val viewModel: SytaZoViewModel) {

    suspend fun execute() {
        val response = viewModel.repository.getAccountTypes()
        if (response.isSuccessful) {
            SessionState.firstRun
            SessionState.accountTypes = response.options
            viewModel.finishEvent.value = Event(Unit)
        } else {
            viewModel.messageEvent.value = Event(response.errorMessage!!)
        }
    }
}
