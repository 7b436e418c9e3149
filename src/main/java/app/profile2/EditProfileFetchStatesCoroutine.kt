/*
 * Loads the state list into states, then fires errorEvent; on failure the error text goes to
 * messageEvent.
 */
package app.profile2

import app.profile2.ProfileEditViewModel as EditProfileViewModel

import com.belrarix.rapidpay.core.base.Event

internal suspend fun EditProfileViewModel.fetchStates() {
    val statesResponse = gatewayRepository.getStates()
    if (statesResponse.isSuccessful) {
        states.value = statesResponse.options
        errorEvent.value = Event(Unit)
    } else {
        messageEvent.value = Event(statesResponse.errorMessage!!)
    }
}
