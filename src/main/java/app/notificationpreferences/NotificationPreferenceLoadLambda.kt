/*
 * Save callback for the preferences screen: when invoked, it saves the notification preferences
 * only if the view model holds no amount error, and otherwise does nothing.
 */
package app.notificationpreferences

import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class NotificationPreferenceLoadLambda(
    private val NotificationPreferenceFragment: NotificationPreferenceFragment
) : Function0<Unit> {

    override fun invoke() {
        val inputTip = NotificationPreferenceFragment.notificationPreferenceViewModel
        if (inputTip.amountError.value == null) {
            NotificationPreferenceFragment.saveNotificationPreferences()
        }
    }
}
