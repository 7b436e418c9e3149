/*
 * Publishes the state options before firing nextStep, so a nextStep observer already sees the
 * list; failures go to errorMessage rather than errorText.
 */
package address.viewmodel.coroutines

import com.belrarix.rapidpay.core.base.Event

/**
 * Fetch the list of states
 */
suspend fun fetchStates(viewModel: AddressViewModel) {
    val response = viewModel.gatewayRepository.getStates()
    if (response.isSuccessful) {
        viewModel.states.value = response.options
        viewModel.nextStep.value = Event(Unit)
    } else {
        viewModel.errorMessage.value = Event(response.errorMessage!!)
    }
}
