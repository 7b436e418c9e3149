/*
 * Submits the user's OTP entry for two-factor verification and maps the reply onto the view model.
 * The result is a completion event, an error message from a string resource or the server, or SMS
 * being enabled.
 */
package app.registerdevice2

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest
import app.session.SessionState

class VerifyTwoFactorAuthCodeCoroutine(private val viewModel: RegisterDeviceViewModel) {

    suspend fun run() {
        val request = TwoFactorVerifyCodeRequest(
            verificationCode = viewModel.otpInput.value
        )
        val response = viewModel.authRepository.verifyTwoFactorCode(request)

        if (response.isSuccessful) {
            // The pair of response codes selects the outcome
            when {
                response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    // Only the 0/0 pair completes. The session page number is set to 1 before
                    // onCompleteEvent fires, so observers reacting to completion already see it.
                    SessionState.pageNumber = 1
                    viewModel.onCompleteEvent.value = Event(Unit)
                }
                response.responseCode == 50 && response.responseDetailCode == 490250 -> {
                    BundleArgsChecker.sendEvent(R.string.email_has_expired_please_post_begin_again, viewModel.errorMessage)
                }
                response.responseCode == 500002 && response.responseDetailCode == 490249 -> {
                    // This is the only failure pair that changes state besides a message:
                    // isSmsEnabled is turned on before the explanatory error is sent.
                    viewModel.isSmsEnabled.value = true
                    BundleArgsChecker.sendEvent(R.string.sms_disable_description, viewModel.errorMessage)
                }
                else -> {
                    // Any other pair, such as 0 with a nonzero detail code, shows the server's
                    // detail description, or the errorMessage text when that description is null.
                    viewModel.errorMessage.value = Event(response.responseDetailDescription ?: response.errorMessage.toString())
                }
            }
        } else {
            viewModel.errorMessage.value = Event(response.errorMessage.toString())
        }
    }
}
