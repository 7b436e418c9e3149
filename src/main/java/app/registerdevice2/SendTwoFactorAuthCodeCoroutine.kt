/*
 * Asks the auth repository to send a two-factor code by the view model's chosen delivery method.
 * It then reports the outcome through the view model's event fields: onSuccessEvent on success and
 * toastMessage otherwise.
 */
package app.registerdevice2

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest

class SendTwoFactorAuthCodeCoroutine(private val viewModel: RegisterDeviceViewModel) {

    suspend fun run() {
        val request = TwoFactorSendCodeRequest(
            verificationType = viewModel.deliveryMethod
        )
        val response = viewModel.authRepository.sendTwoFactorCode(request)

        // A failed response puts its errorMessage, as text, into toastMessage, and only a
        // successful response is inspected further.
        if (response.isSuccessful) {
            // A missing or unsuccessful payload is reported as a generic error
            if (response.data?.isSuccess == true) {
                viewModel.onSuccessEvent.value = Event(Unit)
            } else BundleArgsChecker.sendEvent(R.string.something_went_wrong,
                viewModel.toastMessage)
        } else viewModel.toastMessage.value = Event(response.errorMessage.toString())
    }
}
