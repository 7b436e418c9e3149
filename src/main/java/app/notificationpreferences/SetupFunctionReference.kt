package app.notificationpreferences

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment

/**
 * Callback taking a row index and a checked state; it sets the switch in that row of the
 * notification types view to match.
 */
class SetupFunctionReference(
    private val fragment: NotificationPreferenceFragment
)
    : Function2<Int, Boolean, Unit> {

    override fun invoke(p1: Int, p2: Boolean) {
        // Reading the adapter fails early when the fragment is not set up yet
        fragment.notificationSettingsAdapter
        // An index outside the children of notificationTypes fails here rather than being skipped.
        fragment.notificationPreferenceFragmentBinding.listView.get(p1)
            .findViewById<SwitchCompat>(R.id.switch_notification).isChecked = p2
    }

}
