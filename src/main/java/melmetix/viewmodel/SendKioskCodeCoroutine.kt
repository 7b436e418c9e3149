/*
 * Asks the auth repository to send a code to the digits of the entered phone number, tagged with
 * the device token. Success shows the returned expiry time via updateDisplayPhone and posts
 * sendSuccess, while failure maps the first error code to a message sent through sendError.
 */
package melmetix.viewmodel

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest
import app.util2.AppConstants.AppUtils

suspend fun OtpViewModel.SendKioskCodeCoroutine() {
    val request = SendKioskCodeRequest().apply {
        mobilePhone = code.value?.filter { it.isDigit() }
        deviceId = token.value
    }

    val res = authRepository.sendKioskCode(request)
    if (res.isSuccessful()) {
        val regex = "${res.expiredTime}"
        updateDisplayPhone(regex)
        sendSuccess.value = Event(Unit)
    } else {
        // With no errors the interpolation yields the text "null", which matches no branch and
        // falls to the else case.
        val errorCode = "${res.rpErrors?.errors?.firstOrNull()?.code}"

        // error texts are passed as string resource ids
        val msg = when {
            errorCode == "10038" -> {
                "2131952443"
            }
            errorCode == "1033" -> {
                AppUtils.findRegexMatch("${res.rpErrors?.errors?.firstOrNull()?.message}", AppUtils.US_DATE_TIME_12_HOUR_REGEX)
                "2131952203"
            }
            else -> {
                "${res.rpErrors?.errors?.firstOrNull()?.message}"
            }
        }

        BundleArgsChecker.sendEvent(msg, sendError)
    }

}
