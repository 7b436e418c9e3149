/*
 * Handles a switch change for one row of NotificationSettingsAdapter by writing the new enabled
 * value into the adapter's shared list. It then passes that row's preferences to onSettingClicked.
 * For account notification rows at positions 1 and 2, it first sets the other row of the pair to
 * the opposite value and reports it through onToggle.
 */
package notification.settings

import android.widget.CompoundButton
import app.notification.NotificationCategory

class NotificationToggleListener(
    private val adapter: NotificationSettingsAdapter,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The account notification toggles at positions 1 and 2 are kept opposite to each other
        if (adapter.notificationSettings[position].notificationPreferences?.categoryKey == NotificationCategory.AccountNotifications.categoryKey) {
            if (position == 1) {
                adapter.notificationSettings[position + 1].notificationPreferences?.enabled = !isChecked
                adapter.onToggle?.invoke(position + 1, !isChecked)
            }
            if (position == 2) {
                adapter.notificationSettings[position - 1].notificationPreferences?.enabled = !isChecked
                adapter.onToggle?.invoke(position - 1, !isChecked)
            }
        }
        // The row is updated after its partner, so onSettingClicked receives the new value; a row
        // with null preferences throws at the next line.
        adapter.notificationSettings[position].notificationPreferences?.enabled = isChecked
        val notificationDetail = adapter.notificationSettings[position].notificationPreferences!!
        adapter.onSettingClicked.invoke(notificationDetail)
    }
}
