/*
 * Fetches the state list from the view model's gateway repository. On success it publishes the
 * options and fires a cancel event; on failure it posts the error message as a toast event.
 */
package app.cardentry

import com.belrarix.rapidpay.core.base.Event

class GetStatesCoroutine(private val viewModel: AddCardViewModel) {
    suspend operator fun invoke() {
        val statesResponse = viewModel.gatewayRepository.getStates()
        if (statesResponse.isSuccessful) {
            val options = statesResponse.options
            viewModel.states.value = options
            viewModel.cancelEvent.value = Event(Unit)
        } else {
            viewModel.toastMessageEvent.value =
                Event(statesResponse.errorMessage!!)
        }
    }
}
