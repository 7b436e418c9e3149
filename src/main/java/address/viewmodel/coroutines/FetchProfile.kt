/*
 * Fetches the profile, records its onboarding flag in session state and signals navigation, or
 * posts the error.
 */
package address.viewmodel.coroutines

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun fetchProfile(viewModel: AddressViewModel) {
    val response = viewModel.gatewayRepository.getProfile()
    if (response.isSuccessful) {
        SessionState.selectedAccountIdOld = response.isOnBoard
        viewModel.onNavigate.value = Event(Unit)
    } else {
        // Throws if a failed response has no message.
        viewModel.errorText.value = Event(response.errorMessage!!)
    }
}
