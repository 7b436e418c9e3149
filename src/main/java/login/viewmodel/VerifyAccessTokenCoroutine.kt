package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.json.ApiServiceHolder
import com.google.gson.Gson
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.login.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.login.VerifyTokenRequest
import kotlinx.coroutines.launch
import app.session.SessionState

class VerifyAccessTokenCoroutine(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // 1. Create request object
        val request = VerifyTokenRequest(SessionState.normalizedValue)

        // 2. Call repository function to perform API call and return response
        SessionState.profileLoaded = true
        val response = viewModel.authRepository.processResponse(
            ApiServiceHolder.authApi.verifyToken(
                request,
                viewModel.authRepository.buildHeaders(false).toMutableMap()
            ), LoginResponse::class.java
        )
        SessionState.profileLoaded = false
        // 3. Compare response result against "isSuccessful" to determine if retrieve was successful
        if (response.isSuccessful) {

            viewModel.hasSkipPermission = true
            viewModel.userLoadedLiveData.value = Event(Unit)

            // parse the auth provider info string
            response.authProviderInfo = Gson().fromJson(
                response.authProviderInfoString,
                AuthProviderInfo::class.java
            )
            //save the user response (completeLogin saves it again once the user settings are in)
            viewModel.loginResponse = response
            viewModel.saveLoginResponse(response, false)

            viewModel.isLoadingFlag.value = true
            // Runs in its own coroutine, so the device token binding below does not wait for it.
            // The skip completes the log-in, which loads the profile and walks the employers once.
            viewModel.viewModelScope.launch { viewModel.navigateToNextScreen() }

            val userIdentifier = response.authProviderInfo?.userInfo?.userIdentifier
            val deviceTokenForSFMC = response.authProviderInfo?.userInfo?.deviceTokenForSFMC
            if (userIdentifier != null && deviceTokenForSFMC != null) {
                viewModel.bindSFMCDeviceToken(
                    userIdentifier.toString(),
                    deviceTokenForSFMC.toString()
                )
            }

        } else if (response.rpErrors != null) {
            // Non-empty errors mark the login as skipped; an empty list falls back to biometrics
            // like any other failure.
            if (response.rpErrors?.errors?.isNotEmpty()!!) {
                viewModel.isSkipped = true
                viewModel.loadingLiveData.value = true

            } else {
                viewModel.biometricLiveData.value = true
            }
        } else {
            viewModel.biometricLiveData.value = true
        }
    }
}
