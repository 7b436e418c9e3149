/*
 * Sends a notification to whatever was typed in the email field, as a phone number or an email,
 * then signals success through reminderLiveData or failure through errorMessageLiveData.
 */
package login.viewmodel

import android.text.TextUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest

/**
 * Function to send a notification to the entered phone number or email.
 */
suspend fun LoginViewModel.getNotificationType() {
	val request = NotificationRequest()
	// A digits-only entry goes out as phoneNumber, and any other entry, such as one containing
	// "@", goes out as emailId.
	if (emailLiveData.value?.let { TextUtils.isDigitsOnly(it) }!!) {
		request.phoneNumber = emailLiveData.value
	} else {
		request.emailId = emailLiveData.value
	}

	val response = authRepository.sendNotification(request)

	if (response.isSuccessful) {
		passwordLiveData.value = response.emailId
		reminderLiveData.value = Event(Unit)
	} else {
		errorMessageLiveData.value =
			Event(response.responseDetailDescription ?: response.errorMessage.toString())
	}
}
