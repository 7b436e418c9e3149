/*
 * Applies one toggled notification setting to the matching alert in the view model and marks the
 * screen as having unsaved changes. It finds the alert whose alertCode equals the setting's code,
 * then sets that alert's email, text or push enrollment flag from isChecked, chosen by
 * notificationStatus.
 */
package alert.helpers

import app.notification.NotificationChannel
import com.belrarix.rapidpay.screen.alert.AlertFragment
import app.alert.AlertSetting

class AlertSettingHandler(private val alertFragment: AlertFragment) : (AlertSetting) -> Unit {
    override fun invoke(alertSetting: AlertSetting) {
        with(alertFragment) {
            with(alertViewModel) {
                val index = alertSetup.alerts?.indexOfFirst {
                    it.alertCode == alertSetting.code
                }
                val alert = alertSetup.alerts?.get(index!!)
                // A notificationStatus that matches none of the three channel types changes no
                // flag, but save is still enabled below.
                when (alertSetting.notificationStatus) {
                    NotificationChannel.EMAIL.type -> {
                        alert?.enrolledEmail = alertSetting.isChecked
                    }
                    NotificationChannel.SMS.type -> {
                        alert?.enrolledText = alertSetting.isChecked
                    }
                    NotificationChannel.PUSH.type -> {
                        alert?.enrolledPushNotification = alertSetting.isChecked
                    }
                }
                isSaveEnabled.value = true
            }
        }
    }


}
