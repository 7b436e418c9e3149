/*
 * Sends a login request built from the view model's email and phone values, then either posts the
 * error message or stores the successful response and updates the shared SessionState and
 * SessionTokens singletons. A chain of checks on the parsed provider info (roleId, first login,
 * device registration, previous session) then chooses exactly one view model signal to set. The
 * code sets LiveData values directly, so run must execute on the main thread.
 */
package login.viewmodel

import common.SessionTokens
import com.google.gson.Gson
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.login.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import app.session.SessionState

class LoginCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // 1. Create request object
        val firstPinRequest = LoginRequest(viewModel.emailLiveData.value, viewModel.phoneLiveData.value)

        // 2. Call repository function to perform API call and return response
        val response = viewModel.authRepository.login(firstPinRequest)

        // 3. Compare response against "isSuccessful" to determine whether a retrieve was successful
        if (response.isSuccessful) {
            viewModel.loginResponse = response
            // The provider info arrives as a JSON string; every branch below reads the parsed
            // object, so this must come first.
            response.authProviderInfo = Gson().fromJson(response.authProviderInfoString, AuthProviderInfo::class.java)
            // A missing identifier resets pendingPhone to an empty string instead of keeping an
            // earlier value.
            if (response.authProviderInfo?.userInfo?.userIdentifier == null) {
                SessionState.pendingPhone = ""
            } else {
                SessionState.pendingPhone = response.authProviderInfo?.userInfo?.userIdentifier!!
            }
            SessionTokens.accessToken = response.accessToken.toString()
            SessionState.isUserSignedIn = true
            viewModel.isFirstLogin = response.authProviderInfo?.isNewUserForEsignAgreement!!
            // Only a false value is flipped to true; a null value is left unchanged.
            if (viewModel.isLoadingFlag.value == false) {
                viewModel.isLoadingFlag.value = true
            }
            // Any roleId other than 9, or missing provider info, ends in settingsErrorLiveData.
            if (response.authProviderInfo?.roleId == 9) {
                if (response.authProviderInfo!!.isFirstLogin) {
                    SessionState.normalizeBankAccountNumber(viewModel.emailLiveData.value!!)
                    viewModel.loginSuccessLiveData.value = Event(Unit)
                } else {
                    if (!response.authProviderInfo!!.isDeviceRegistered) {
                        SessionState.normalizeBankAccountNumber(viewModel.emailLiveData.value!!)
                        // The login token is also stored as the pending device token before
                        // navigation is signalled.
                        SessionTokens.pendingDeviceAccessToken = response.accessToken.toString()
                        viewModel.navigateLiveData.value = Event(Unit)
                    } else {
                        if (response.authProviderInfo!!.isPreviousSessionActive) {
                            // An active previous session replaces the stored access token with the
                            // one inside the provider info.
                            SessionTokens.accessToken = response.authProviderInfo!!.accessToken.toString()
                            viewModel.loadingLiveData.value = true
                        } else {
                            viewModel.skipLiveData.value = Event(Unit)
                        }
                    }
                }
            } else {
                viewModel.settingsErrorLiveData.value = Event(Unit)
            }
        } else {
            // A failed response only posts its error message; the session state is left untouched.
            viewModel.errorMessageLiveData.value = Event(response.errorMessage!!)
        }
    }
}
