package login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import common.SessionTokens
import com.belrarix.rapidpay.core.base.Event
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest
import kotlinx.coroutines.launch

class LogoutCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // 1. Create request object
        val request = if (viewModel.emailLiveData.value?.let { TextUtils.isDigitsOnly(it) }!!)
            LogoutRequest(null, viewModel.emailLiveData.value, SessionTokens.accessToken)
        else
            LogoutRequest(viewModel.emailLiveData.value, null, SessionTokens.accessToken)
        // 2. Call repository function to perform API call and return response
        val response = viewModel.gatewayRepository.logout(request)
        // 3. Compare response result against "isSuccessful" to determine if retrieve was successful
        if (response.isSuccessful) {
            viewModel.loadingLiveData.value = false
            SessionState.isUserSignedIn = false
            // After a successful logout the login is retried in a new coroutine, so this run
            // returns before that login finishes.
            viewModel.viewModelScope.launch { LoginCoroutine(viewModel).run() }
        } else {
            viewModel.errorMessageLiveData.value = Event(response.errorMessage!!)
        }
    }
}
