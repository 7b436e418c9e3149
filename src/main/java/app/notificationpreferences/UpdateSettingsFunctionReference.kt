/*
 * Callback that hands a changed notification preference to the fragment's view model through
 * updatePreference, always passing false as the second argument.
 */
package app.notificationpreferences

import app.notification.NotificationDetail as NotificationPreferences
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class UpdateSettingsFunctionReference(
    private val fragment: NotificationPreferenceFragment
)
    : Function1<NotificationPreferences, Unit> {

    override fun invoke(
        notificationPreferences: NotificationPreferences
    ) = fragment.notificationPreferenceViewModel.
        updatePreference(
            notificationPreferences,
            false
        )

}
