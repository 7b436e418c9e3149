/*
 * Loads state options from gatewayRepository, appends them to states, publishes that list as
 * SessionState.states and fires navigateEvent. A failed call, or a null or empty option list,
 * fires errorMessageEvent with the response's errorMessage.
 */
package app.billpay.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun AddPayeeViewModel.getStates() {
    val responseData = gatewayRepository.getStates()

    when {
        responseData.isSuccessful -> {
            when {
                responseData.options.isNullOrEmpty() -> errorMessageEvent.value =
                    Event("${responseData.errorMessage}")
                else -> {
                    states.addAll(responseData.options!!)
                    SessionState.states = states
                    navigateEvent.value = Event(Unit)
                }
            }
        }
        else -> errorMessageEvent.value =
            Event("${responseData.errorMessage}")
    }
}
