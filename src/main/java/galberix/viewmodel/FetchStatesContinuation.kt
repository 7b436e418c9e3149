/*
 * Adds a view-model method that loads the state list from the gateway, publishes it to `states`,
 * caches it in `SessionState`, and raises a loaded or error event.
 */
package galberix.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

internal fun GalbeRixViewModel.getStates() {
    viewModelScope.launch {
        val response = gatewayRepository.getStates()
        if (response.isSuccessful) {
            states.value = response.options
            SessionState.states = states.value
            statesLoadedEvent.value = Event(Unit)
        } else {
            val error = response.errorMessage
            statesErrorEvent.value = Event(error!!)
        }
    }
}
