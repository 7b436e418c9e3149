/*
 * Sends a notification request to either a phone number or an email, chosen by whether otpCode
 * holds only digits, and publishes the outcome through the view model's value holders. On success
 * it overwrites otpCode with the returned emailId and records that value in SessionState. On
 * failure it emits an error event.
 */
package app.registerdevice2

import android.text.TextUtils
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationResponse

suspend fun GetNotificationTypeCoroutine(viewModel: RegisterDeviceViewModel) {
    val request = NotificationRequest()

    // otpCode must hold a value here; when it is null the let yields null and the !! throws before
    // any request is built.
    val isPhone = viewModel.otpCode.value?.let {
        TextUtils.isDigitsOnly(it)
    }!!

    if (isPhone) {
        request.phoneNumber = viewModel.otpCode.value
    } else {
        request.emailId = viewModel.otpCode.value
    }

    val response: NotificationResponse = viewModel.authRepository.sendNotificationRequest(request)

    // A failed response goes to the else branch, which shows responseDetailDescription when
    // present and otherwise errorMessage.
    if (response.isSuccessful()) {
        // 1. Assign the boolean flag first
        viewModel.isEmailSelected.value = response.isSendEmail

        // 2. Assign the string value
        viewModel.otpCode.value = response.emailId

        viewModel.showSuccess.value = Event(Unit)
        // Because of toString(), a null emailId is stored as the text "null" and not as null.
        SessionState.normalizedValue = response.emailId.toString()
    } else {
        // 3. Error handling
        viewModel.errorMessage.value = Event("${response.responseDetailDescription ?: response.errorMessage}")
    }
}
