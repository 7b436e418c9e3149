/*
 * Requests a verification code through the auth API, using the view model's delivery method, its
 * e-mail/SMS choice and headers built by the repository. It then posts either a success event or a
 * toast message to the view model.
 */
package app.registerdevice2

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.gson.Gson
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.AuthProvider
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.SendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.SendCodeResponse
import app.json.ApiServiceHolder

class SendVerificationMailCoroutine(private val viewModel: RegisterDeviceViewModel) {

    suspend fun run() {
        val request = SendCodeRequest()
        request.verificationType = viewModel.deliveryMethod
        // No selection yet counts as e-mail, so no SMS is sent
        request.isSendSMS = !(viewModel.isEmailSelected.value ?: true)

        val headers = viewModel.authRepository.buildHeaders(
            true
        )

        // sendCode takes the headers as a mutable map, so the built headers are copied into one.
        val applyHeaders = headers.toMutableMap()

        val executeCall = ApiServiceHolder.authApi.sendCode(request, applyHeaders)
        val response = viewModel.authRepository.processResponse(executeCall, SendCodeResponse::class.java)

        if (response.isSuccessful) {
            // authProviderInfo arrives as a JSON string and is parsed with Gson here, before
            // anything reads it.
            response.authProviderInfo = Gson().fromJson(response.authProviderInfoString, AuthProvider::class.java)
            // Success needs at least one channel confirmed, so isMailSent false with isSMSSent
            // true still counts. Missing provider info leaves this false and leads to the generic
            // error.
            var messageSend = false
            response.authProviderInfo?.let {
                if (it.isMailSent || it.isSMSSent) {
                    messageSend = true
                }
            }
            if (messageSend) {
                viewModel.onSuccessEvent.value = Event(Unit)
            } else {
                BundleArgsChecker.sendEvent(R.string.something_went_wrong,
                    viewModel.toastMessage)
            }
        } else viewModel.toastMessage.value = Event(response.errorMessage.toString())
    }
}
