/*
 * Stores state options in states before firing navigateEvent, so the list is already set when
 * navigation is signalled; a failure posts its error to toastEvent.
 */
package app.telratro

import com.belrarix.rapidpay.core.base.Event

class GetStatesAction(private val viewModel: SytaZoViewModel) {

    suspend fun execute() {
        val response = viewModel.repository.getStates()
        if (response.isSuccessful) {
            viewModel.states.value = response.options
            viewModel.navigateEvent.value = Event(Unit)
        } else viewModel.toastEvent.value = Event(response.errorMessage!!)
    }
}
