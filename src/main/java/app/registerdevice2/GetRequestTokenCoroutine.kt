/*
 * Obtains a request token using an empty RequestTokenRequest and stores it in SessionTokens before
 * starting LoginCoroutine in viewModelScope. On failure it publishes the error message instead.
 */
package app.registerdevice2

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest
import common.SessionTokens
import kotlinx.coroutines.launch

suspend fun GetRequestTokenCoroutine(viewModel: RegisterDeviceViewModel) {

    val request = RequestTokenRequest()
    val response = viewModel.authRepository.requestToken(request)
    if (response.isSuccessful()) {

        // A null token makes the !! throw, so login is never launched.
        SessionTokens.requestToken = response.requestToken!!

        viewModel.viewModelScope.launch { LoginCoroutine(viewModel) }

    } else {
        viewModel.errorMessage.value = Event("${response.errorMessage}")
    }
}
