/*
 * Verifies the entered code together with isFirstLaunch, calling authApi directly with headers
 * from authRepository and mapping the raw reply through processResponse. A success splits three
 * ways on the decoded provider info. An active previous session triggers LogoutCoroutine with the
 * provider's access token. A first login only registers the SFMC token. Any other login fills
 * SessionTokens and SessionState, signals navigateBack, launches GetProfileCoroutine and registers
 * the SFMC token. A failure sends the first error code and the message to dialogMessage.
 */
package app.registerdevice2

import androidx.lifecycle.viewModelScope
import app.json.ApiServiceHolder
import app.session.SessionState
import com.google.gson.Gson
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.VerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.VerifyCodeResponse
import common.SessionTokens
import kotlinx.coroutines.launch

suspend fun RegisterDeviceCoroutine(viewModel: RegisterDeviceViewModel) {
    // isFirstLaunch must be set before this runs; a null value makes the !! throw.
    val request = VerifyCodeRequest(
        viewModel.otpInput.value,
        viewModel.isFirstLaunch.value!!
    )
    val headersMap = viewModel.authRepository.buildHeaders(true).toMutableMap()
    val rawResponse = ApiServiceHolder.authApi.verifyCode(request, headersMap)
    val response: VerifyCodeResponse =
        viewModel.authRepository.processResponse(rawResponse, VerifyCodeResponse::class.java)

    if (response.isSuccessful()) {

        // pageNumber and the response's access token are set on every success; the first and third
        // branches then replace the token with the one in the provider info.
        SessionState.pageNumber = 1
        SessionTokens.accessToken = response.accessToken.toString()

        // The !! reads below throw if authProviderInfoString decodes to null.
        response.authProviderInfo = Gson().fromJson(
            response.authProviderInfoString, AuthProviderInfo::class.java
        )

        // isPreviousSessionActive is checked before isFirstLogin, so a reply with both flags set
        // only logs out and never registers the SFMC token.
        if (response?.authProviderInfo!!.isPreviousSessionActive) {

            // LogoutCoroutine sends SessionTokens.accessToken, so the provider's token must be
            // stored before the launch.
            SessionTokens.accessToken = response.authProviderInfo?.accessToken!!

            viewModel.viewModelScope.launch { LogoutCoroutine(viewModel) }

        } else if (response.authProviderInfo!!.isFirstLogin) {

            // A first login sets no session fields and triggers no navigation.
            viewModel.registerSfmcToken(
                response?.authProviderInfo?.userInfo?.userIdentifier.toString(),
                response?.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
            )

        } else {

            SessionTokens.accessToken = response.authProviderInfo?.accessToken!!
            // Same field mapping as in LoginCoroutine: userId to searchTerm, firstName to
            // pendingEmail, lastName to pendingToken, userIdentifier to pendingPhone and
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

            viewModel.navigateBack.value = Event(Unit)
            // The profile load runs as its own job after navigateBack, and registerSfmcToken does
            // not wait for it.
            viewModel.viewModelScope.launch { GetProfileCoroutine(viewModel) }

            viewModel.registerSfmcToken(
                response?.authProviderInfo?.userInfo?.userIdentifier.toString(),
                response?.authProviderInfo?.userInfo?.deviceTokenForSFMC.toString()
            )

        }
    } else {
        // Only the first error code is used; it is null when the list is missing or the nested
        // fields are null, and also when the list is empty.
        val code = response.rpErrors?.errors?.firstOrNull()?.code
        // With toString(), a null errorMessage becomes the text "null".
        val message = response.errorMessage.toString()

        // The dialog receives a Pair of the possibly null code and the message.
        viewModel.dialogMessage.value = Event(Pair(code, message))
    }
}
