/*
 * Loads the selected account's notification preferences into the view model, adjusts account
 * settings, rebuilds the display rows for each category and signals onDone, or posts failures to
 * errorText.
 */
package address.viewmodel.coroutines

import app.notification.NotificationCategory
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationItems

suspend fun fetchNotificationSettings(viewModel: AddressViewModel) {
    // Throws if SessionState.selectedAccountId is null, so an account must be chosen first.
    val response =
        viewModel.gatewayRepository.getNotificationPreference(SessionState.selectedAccountId!!)
    if (response.isSuccessful) {
        if (response.data != null) {
            viewModel.settings = response.data?.notificationSettings as ArrayList<NotificationItems>
            // Rows are cleared before rebuilding so that a repeated fetch does not duplicate them.
            viewModel.notificationRows.clear()

            for (setting in viewModel.settings) {
                if (setting.category == NotificationCategory.AccountNotifications.categoryKey) {
                    // This edits the objects held in viewModel.settings, so these forced values
                    // are what updateNotificationPreference later sends.
                    setting.isSendEmail = false
                    setting.isSendSMS = true
                    viewModel.buildNotificationRows(viewModel.notificationTypes[0], setting)
                } else if (setting.category == NotificationCategory.TransactionNotifications.categoryKey) {
                    // Settings of any other category stay in settings but get no row.
                    viewModel.buildNotificationRows(viewModel.notificationTypes[1], setting)
                }
            }
            viewModel.onDone.value = Event(Unit)
        } else {
            viewModel.errorText.value = Event(response.errorMessage.toString())
        }
    } else {
        viewModel.errorText.value = Event(response.errorMessage.toString())
    }
}
