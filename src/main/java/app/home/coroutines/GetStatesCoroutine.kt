/*
 * Fetches states from the repository and, on success, publishes them to the view model and
 * SessionState.
 */
package app.home.coroutines

import app.session.SessionState

suspend fun HomeViewModel.getStatesCoroutine() {
    val response = repository.getStates()
    if (response.isSuccessful) {
        states.value = response.options
        SessionState.states = states.value
    }
}
