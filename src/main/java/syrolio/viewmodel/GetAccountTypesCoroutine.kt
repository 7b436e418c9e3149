/*
 * Loads the account type options into SessionState. It then either signals stateEvent at once or
 * fetches the profile, whose success path signals stateEvent after storing the onboarding flag.
 */
package syrolio.viewmodel

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import kotlinx.coroutines.launch

internal suspend fun SyroLioViewModel.getAccountTypesCoroutine() {

    val response = gatewayRepository.getAccountTypes()

    when {

        response.isSuccessful() -> {
            SessionState.accountTypes = response.options
            // The profile is reloaded only when the onboarding flag is 0
            if (SessionState.selectedAccountIdOld != 0) {
                stateEvent.value = Event(Unit)
            } else {
                viewModelScope.launch { getProfileCoroutine() }
            }
        }

        else -> {
            errorMessage.value = Event(response.errorMessage!!)
        }

    }
}
