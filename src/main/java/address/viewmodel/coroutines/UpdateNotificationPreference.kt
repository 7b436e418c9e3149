/*
 * Saves the notification settings currently held by the view model and reports success through
 * onSaved or the failure through errorText.
 */
package address.viewmodel.coroutines

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationPreferenceRequest

suspend fun updateNotificationPreference(viewModel: AddressViewModel) {
    val request = NotificationPreferenceRequest()
    // Sends the list as fetchNotificationSettings left it, including its forced account values.
    request.notificationSettings = viewModel.settings

    val response = viewModel.gatewayRepository.updateNotificationPreference(request)
    if (response.isSuccessful) {
        viewModel.onSaved.value = Event(Unit)
    } else {
        viewModel.errorText.value = Event(response.errorMessage.toString())
    }
}
