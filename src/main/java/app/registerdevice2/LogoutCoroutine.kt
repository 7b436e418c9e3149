/*
 * Logs out through the gateway using otpCode and the current access token. On success it clears
 * SessionState and the three SessionTokens values before launching OnLogoutCoroutine. On failure
 * it publishes the error message.
 */
package app.registerdevice2

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest
import common.SessionTokens
import kotlinx.coroutines.launch

suspend fun LogoutCoroutine(viewModel: RegisterDeviceViewModel) {
    // The access token is read here, so a caller that wants a specific token logged out must store
    // it in SessionTokens first.
    val request = LogoutRequest(
        viewModel.otpCode.value,
        null,
        SessionTokens.accessToken
    )
    val response = viewModel.gatewayRepository.logout(request)
    if (response.isSuccessful()) {
        // State is cleared before OnLogoutCoroutine is launched, so that coroutine starts with
        // empty tokens.
        SessionState.reset()
        SessionTokens.requestToken = ""
        SessionTokens.accessToken = ""
        SessionTokens.authToken = ""

        viewModel.viewModelScope.launch { OnLogoutCoroutine(viewModel) }
    } else {
        viewModel.errorMessage.value = Event(response.errorMessage!!)
    }
}
