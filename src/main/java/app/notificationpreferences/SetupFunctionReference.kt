package app.notificationpreferences

import androidx.appcompat.widget.SwitchCompat
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

/**
 * Callback taking a row's adapter position and a checked state; it sets the switch in that row of
 * the notification list to match.
 */
class SetupFunctionReference(
    private val fragment: NotificationPreferenceFragment
)
    : Function2<Int, Boolean, Unit> {

    override fun invoke(p1: Int, p2: Boolean) {
        // Reading the adapter fails early when the fragment is not set up yet
        fragment.notificationSettingsAdapter
        // p1 is an adapter position; a row that is not laid out has no switch to set.
        fragment.notificationPreferenceFragmentBinding.listView.layoutManager?.findViewByPosition(p1)
            ?.findViewById<SwitchCompat>(R.id.switch_notification)?.isChecked = p2
    }

}
