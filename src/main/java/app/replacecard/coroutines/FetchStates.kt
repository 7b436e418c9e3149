/*
 * Loads state options through the repository. On success it stores them in stateList and fires
 * addressLine1Event; otherwise it posts the error message on stateListEvent.
 */
package app.replacecard.coroutines

import com.belrarix.rapidpay.core.base.Event

class FetchStates(val viewModel: ReplaceCardViewModel) {
    suspend operator fun invoke() {
        val repositoryGateway = viewModel.repository
        val response = repositoryGateway.getStates()
        if (response.isSuccessful) {
            viewModel.stateList.value = response.options
            viewModel.addressLine1Event.value = Event(Unit)
        } else {
            viewModel.stateListEvent.value = Event(response.errorMessage!!)
        }
    }
}
