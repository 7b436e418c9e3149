/*
 * Handles the four email and SMS switches of the notification preferences screen, chosen by id.
 * Ids 0 and 1 set email and SMS on lastItem (the item the wages watcher updates), while 2 and any
 * other id set them on selectedItem. Each branch then builds a preference with
 * createNotificationPref, passes it to updatePreference with true, and submits the matching field.
 */
package app.notificationpreferences

import android.widget.CompoundButton
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

class NotificationToggleListener(
    private val notificationPreferenceFragment: NotificationPreferenceFragment,
    private val id: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            0 -> {
                val preferenceFragment = notificationPreferenceFragment
                val fragment = preferenceFragment.notificationPreferenceViewModel
                // A null lastItem skips this write, but the preference is still built and
                // submitted.
                fragment.lastItem?.isSendEmail = isChecked
                // createNotificationPref gets true first for email and false for SMS, and true
                // last for lastItem branches and false for selectedItem ones.
                val updatedNotificationItems2 = fragment.createNotificationPref(true, isChecked, true)
                fragment.updatePreference(updatedNotificationItems2, true)
                // Changes to lastItem are followed by submitSecondaryField, and changes to
                // selectedItem by submitPrimaryField.
                preferenceFragment.submitSecondaryField()
            }
            1 -> {
                val preferenceFragment4 = notificationPreferenceFragment
                val fragment3 = preferenceFragment4.notificationPreferenceViewModel
                fragment3.lastItem?.isSendSMS = isChecked
                val updatedNotificationItems4 = fragment3.createNotificationPref(false, isChecked, true)
                fragment3.updatePreference(updatedNotificationItems4, true)
                preferenceFragment4.submitSecondaryField()
            }
            2 -> {
                val preferenceFragment3 = notificationPreferenceFragment
                val fragment2 = preferenceFragment3.notificationPreferenceViewModel
                fragment2.selectedItem?.isSendEmail = isChecked
                val updatedNotificationItems3 = fragment2.createNotificationPref(true, isChecked, false)
                fragment2.updatePreference(updatedNotificationItems3, true)
                preferenceFragment3.submitPrimaryField()
            }
            else -> {
                val preferenceFragment2 = notificationPreferenceFragment
                val fragment4 = preferenceFragment2.notificationPreferenceViewModel
                fragment4.selectedItem?.isSendSMS = isChecked
                val updatedNotificationItems = fragment4.createNotificationPref(false, isChecked, false)
                fragment4.updatePreference(updatedNotificationItems, true)
                preferenceFragment2.submitPrimaryField()
            }
        }
    }
}
