/*
 * Fetches which channels may carry the reset message. On success it stores the email and SMS flags
 * before posting notificationSuccessEvent, so observers read them already set; otherwise it posts
 * the error text.
 */
package forgotpassword.viewmodel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest

suspend fun ForgotPasswordViewModel.getNotificationSetting(request: NotificationRequest) {
    val response = authRepository.getNotificationSetting(request)
    if (response.isSuccessful()) {
        this.emailNotificationEnabled = response.isSendEmail
        this.smsNotificationEnabled = response.isSendSMS
        notificationSuccessEvent.value = Event(Unit)
    } else {
        errorMessageEvent.value = Event(response.errorMessage.toString())
    }
}
