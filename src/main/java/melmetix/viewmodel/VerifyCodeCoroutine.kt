/*
 * Checks the code in pendingValue for the entered phone number and device token against the auth
 * API. A reply with no errorCode stores its token in SessionTokens.kioskToken and posts
 * verifySuccess, and other replies post a message to verifyError.
 */
package melmetix.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.VerifyKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.VerifyKioskCodeResponse
import common.SessionTokens
import app.json.ApiServiceHolder
import app.util2.AppConstants.AppUtils

suspend fun OtpViewModel.VerifyCodeCoroutine() {
    val request = VerifyKioskCodeRequest().apply {
        mobilePhone = code.value?.filter { it.isDigit() }
        deviceId = token.value
        otpCode = pendingValue
    }

    val loginHeader = authRepository.buildHeaders(true).toMutableMap()

    val res = authRepository.handleResponse(
        ApiServiceHolder.authApi.verifyKioskCode(request, loginHeader),
        VerifyKioskCodeResponse::class.java
    )
    if (res.isSuccessful()) {
        // A successful call can still carry a business error, so errorCode, not the call status,
        // decides success.
        if (res.errorCode == null) {
            // A null token would be stored as the text "null".
            SessionTokens.kioskToken = "${res.token}"
            verifySuccess.value = Event(Unit)
        } else {
            var errorCode = "${res.errorCode}"
            // error texts are passed as string resource ids
            errorCode = if (errorCode == "30006") {
                // For 30006, the date-time found in errorMessage is shown via updateDisplayPhone
                // before the fixed message is posted.
                val regex =
                    AppUtils.findRegexMatch("${res.errorMessage}", AppUtils.US_DATE_TIME_12_HOUR_REGEX)
                updateDisplayPhone(regex)
                "2131952206"
            } else {
                "${res.errorMessage}"
            }
            BundleArgsChecker.sendEvent(errorCode, verifyError)
        }
    } else {
        verifyError.value = Event("${res.errorMessage}")
    }
}
