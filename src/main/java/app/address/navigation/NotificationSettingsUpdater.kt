package app.address.navigation

import app.notification.NotificationChannel2
import app.notification.NotificationPreferences
import com.belrarix.rapidpay.screen.address.AddressFragment

/**
 * Copies one toggled preference into every setting with the same category.
 */
internal class NotificationSettingsUpdater(private val fragment: AddressFragment) :
    (NotificationPreferences) -> Unit {
    override fun invoke(notification: NotificationPreferences) {
        with(fragment.addressViewModel) {
            // A null enabled counts as off.
            val isChecked = notification.enabled ?: false
            settings.forEachIndexed { key, s ->
                if (s.category == notification.category) {
                    // Matches the service by its position in notificationServices; a service that
                    // is neither email nor SMS changes nothing.
                    if (notification.service == notificationServices[NotificationChannel2.EMAIL.getType()])
                        settings[key].isSendEmail = isChecked
                    else if (notification.service == notificationServices[NotificationChannel2.SMS.getType()])
                        settings[key].isSendSMS = isChecked
                }
            }
        }
    }
}
