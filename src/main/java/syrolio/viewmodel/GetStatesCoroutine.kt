/*
 * Loads the state options into statesList and fires submitEvent, or fires errorEvent on failure.
 */
package syrolio.viewmodel

import com.belrarix.rapidpay.core.base.Event

internal suspend fun SyroLioViewModel.getStatesCoroutine() {

    val response = gatewayRepository.getStateOptions()

    // The response is kept before the success check, so failed responses are stored too.
    stateResponse = response

    when {

        response.isSuccessful() -> {
            statesList.value = response.options
            submitEvent.value = Event(Unit)
        }

        else -> errorEvent.value = Event(response.errorMessage!!)
    }
}
