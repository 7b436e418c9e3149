/*
 * Logs in with otpCode and pendingValue, decodes the provider info that the response carries as a
 * JSON string, and spreads its user fields across SessionTokens and SessionState. On success it
 * signals navigateBack, launches GetProfileCoroutine as a separate job and registers the SFMC
 * token from the user identifier and device token. On failure it publishes the error message.
 */
package app.registerdevice2

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.google.gson.Gson
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.login.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import common.SessionTokens
import kotlinx.coroutines.launch

suspend fun LoginCoroutine(viewModel: RegisterDeviceViewModel) {
    val request = LoginRequest(
        viewModel.otpCode.value,
        viewModel.pendingValue.value,
    )

    val response = viewModel.authRepository.login(request)

    if (response.isSuccessful()) {

        // Every read of authProviderInfo below uses safe calls, so a missing object or field
        // yields null, which toString() turns into the text "null".
        response.authProviderInfo = Gson().fromJson(
            response.authProviderInfoString, AuthProviderInfo::class.java
        )

        SessionTokens.accessToken = response.accessToken.toString()

        viewModel.navigateBack.value = Event(Unit)

        SessionTokens.accessToken = "${response.accessToken}"
        // Values are placed by this fixed mapping, not by field name: userId goes to searchTerm,
        // firstName to pendingEmail, lastName to pendingToken, userIdentifier to pendingPhone and
        // deviceTokenForSFMC to pendingName.
        SessionState.searchTerm = response.authProviderInfo?.userInfo?.userId.toString()
        SessionState.selectedAccountId = response.authProviderInfo?.key
        SessionState.normalizedValue = response.authProviderInfo?.userInfo?.primaryEmail.toString()
        SessionState.pendingEmail =
            response.authProviderInfo?.userInfo?.firstName.toString()
        SessionState.pendingToken =
            response.authProviderInfo?.userInfo?.lastName.toString()
        SessionState.pendingPhone =
            response.authProviderInfo?.userInfo?.userIdentifier.toString()
        SessionState.pendingName =
            response.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
        // The profile load is launched rather than awaited, so registerSfmcToken runs without
        // waiting for it.
        viewModel.viewModelScope.launch { GetProfileCoroutine(viewModel) }

        viewModel.registerSfmcToken(
            response.authProviderInfo?.userInfo?.userIdentifier.toString(),
            response?.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
        )

    } else {
        // A null errorMessage makes the !! throw.
        viewModel.errorMessage.value = Event(response.errorMessage!!)
    }
}
