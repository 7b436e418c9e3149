/*
 * Writes a toggled notification row back into the view model's settings. Each settings entry whose
 * category matches the row's categoryKey gets isSendEmail or isSendSMS set; the choice comes from
 * comparing the row name with the EMAIL or SMS entry of notificationServices. Any other name
 * changes nothing.
 */
package app.address.navigation

import app.notification.NotificationChannel
import app.notification.NotificationDetail
import com.belrarix.rapidpay.screen.address.AddressFragment

internal class NotificationSettingsUpdater(private val fragment: AddressFragment) :
    (NotificationDetail) -> Unit {
    override fun invoke(notification: NotificationDetail) {
        with(fragment.addressViewModel) {
            // A null enabled counts as off.
            val isChecked = notification.enabled ?: false
            settings.forEachIndexed { key, s ->
                if (s.category == notification.categoryKey) {
                    if (notification.name == notificationServices[NotificationChannel.EMAIL.type])
                        settings[key].isSendEmail = isChecked
                    else if (notification.name == notificationServices[NotificationChannel.SMS.type])
                        settings[key].isSendSMS = isChecked
                }
            }
        }
    }
}
