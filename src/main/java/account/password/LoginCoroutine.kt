package account.password

import androidx.lifecycle.viewModelScope
import common.SessionTokens
import app.session.SessionState
import com.google.gson.Gson
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.login.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.sfmc.SFMCBindingRequest
import kotlinx.coroutines.launch

/**
 * Logs in with the errorMessage and confirmPassword values, parses the auth provider JSON and
 * stores the access token. When loginState is not 1, an unregistered device stops early. Otherwise
 * the session is saved, the profile load is launched, the hint is set and the SFMC token is
 * rebound when it differs. When loginState is 1, only the account event fires after saving.
 */
suspend fun PasswordViewModel.login() {
    val request = LoginRequest(errorMessage.value, confirmPassword.value)
    val response = authRepository.login(request)
    if (response.isSuccessful) {
        backEvent.value = Event(Unit)
        // The raw string is parsed with Gson into AuthProviderInfo and written back onto the
        // response, and the registration check below reads it.
        response.authProviderInfo = Gson().fromJson(response.authProviderInfoString, AuthProviderInfo::class.java)
        SessionTokens.accessToken = response.accessToken.toString()
        if (loginState.value != 1) {
            val registered = response.authProviderInfo!!.isDeviceRegistered
            if (!registered) {
                // saveLoginSession is skipped on this path, so the token is kept only as the
                // pending device token.
                SessionTokens.pendingDeviceAccessToken = response.accessToken.toString()
                finishEvent.value = Event(Unit)
                return
            }
        }
        PasswordViewModel.saveLoginSession(this, response)
        if (loginState.value != 1) {
            viewModelScope.launch {
                getProfile()
            }
            passwordHint.value = response.authProviderInfo?.userInfo?.userIdentifier.toString()
            // A missing token becomes the text "null" through Any?.toString(), which still differs
            // from a null pendingName, so a rebind is launched.
            val devToken = response.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
            val context = RpApp.instance

            // Rebind only when the stored device token differs from the one on the account.
            if(devToken != SessionState.pendingName) {
                val deviceToken = SessionState.pendingName
                // The request carries the locally stored pendingName, not the token read from the
                // account.
                val sfmcRequest: SFMCBindingRequest = SFMCBindingRequest()
                sfmcRequest.deviceToken = deviceToken
                viewModelScope.launch {
                    bindSfmcDeviceToken(sfmcRequest)
                }
            }
        } else {
            accountEvent.value = Event(Unit)
        }


    } else {
        toastEvent.value = Event(response.errorMessage!!)
    }
}
