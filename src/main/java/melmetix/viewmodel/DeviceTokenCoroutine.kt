/*
 * Runs the kiosk send-code sequence for AuthenticationViewModel. It clears the three
 * SessionTokens, then exchanges tokenValue for a device token, then requests a request token for
 * kioskSendCodeUrl, and finally sends the code to the digits of the entered phone number. Each
 * later step starts only after the previous one succeeds, and each received token is stored in
 * SessionTokens. On success it stores verificationId and fires sendCodeEvent. Failures go to
 * errorEvent, either directly or through BundleArgsChecker.sendEvent.
 */
package melmetix.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest
import common.SessionTokens
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils

class DeviceTokenCoroutine(private val authViewModel: AuthenticationViewModel) {

    suspend fun getDeviceToken(){
        // Cleared first, so if the device-token call fails, all three tokens stay empty and none
        // from an earlier attempt remains.
        SessionTokens.requestToken = ""
        SessionTokens.authToken = ""
        SessionTokens.deviceToken = ""

        // tokenValue must be set before calling; it is sent here and again as deviceId in the
        // send-code request.
        val request = DeviceTokenRequest(authViewModel.tokenValue.value!!)

        authViewModel.authRepository.getDeviceToken(request).also {
            if (it.isSuccessful) {
                SessionTokens.deviceToken = it.deviceToken!!
                // The following steps run in new coroutines in authViewModel.viewModelScope, so
                // getDeviceToken returns before they finish, and they are cancelled when the view
                // model is cleared.
                authViewModel.viewModelScope.launch {
                    val params = RequestTokenRequest().apply {
                        this.resourceUrl = authViewModel.kioskSendCodeUrl
                    }
                    authViewModel.authRepository.getRequestToken(params).also { requestTokenResponse ->
                        if (requestTokenResponse.isSuccessful) {
                            SessionTokens.requestToken = requestTokenResponse.requestToken!!
                            authViewModel.viewModelScope.launch {
                                val sendCodeParams = SendKioskCodeRequest().apply {
                                    // Keeps only the digits, e.g. "(111) 222-3333" becomes
                                    // "1112223333"; it stays null if no number was entered.
                                    this.mobilePhone = authViewModel.phoneNumberInput.value?.filter{it.isDigit()}
                                    this.deviceId = authViewModel.tokenValue.value
                                }
                                authViewModel.authRepository.sendKioskCode(sendCodeParams).also { responseSendCode ->
                                    if (responseSendCode.isSuccessful) {
                                        // verificationId receives expiredTime converted to text.
                                        authViewModel.verificationId = responseSendCode.expiredTime.toString()
                                        authViewModel.sendCodeEvent.value = Event(Unit)
                                    } else {
                                        // Only the first error's code is checked. With no errors,
                                        // the code becomes the text "null", which matches neither
                                        // special code and so takes the description path.
                                        val errorCode = responseSendCode.rpErrors?.errors?.firstOrNull()?.code.toString()

                                        if (errorCode == "10038") {
                                            BundleArgsChecker.sendEvent("2131952443", authViewModel.errorEvent)
                                        } else {
                                            // Any code other than 10038 and 1033 forwards the
                                            // first error's description as it is.
                                            if (errorCode != "1033") {
                                                BundleArgsChecker.sendEvent(responseSendCode.rpErrors?.errors?.firstOrNull()?.description.toString(), authViewModel.errorEvent)
                                            } else {
                                                // For 1033, the 12-hour US date-time found in the
                                                // description is stored in verificationId before a
                                                // fixed string is passed on.
                                                authViewModel.verificationId =
                                                    AppUtils.findRegexMatch(
                                                        responseSendCode.rpErrors?.errors?.firstOrNull()?.description.toString(),
                                                        AppUtils.US_DATE_TIME_12_HOUR_REGEX
                                                    )
                                                BundleArgsChecker.sendEvent("2131952203", authViewModel.errorEvent)
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Request-token and device-token failures put errorMessage straight
                            // into errorEvent, without BundleArgsChecker.
                            authViewModel.errorEvent.value =
                                Event(requestTokenResponse.errorMessage!!)
                        }
                    }
                }
            } else {
                authViewModel.errorEvent.value = Event(it.errorMessage!!)
            }
        }
    }
}
