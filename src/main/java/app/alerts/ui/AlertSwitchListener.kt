/*
 * Turns a switch toggle into an update of one AlertSetting, followed by a call to the adapter's
 * onAlertClick handler with that setting.
 */
package app.alerts.ui

import android.widget.CompoundButton
import app.alert.AlertSetting

class AlertSwitchListener(
    private val alertSetting: AlertSetting,
    private val adapter: AlertAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // nothing to do when the setting is already enabled
        if (isChecked && isChecked == alertSetting.isChecked) {
            // Only re-checking an already checked setting is skipped; an uncheck always goes
            // through, even when the setting is already unchecked.
            return
        }

        alertSetting.apply {
            this.isChecked = isChecked
            adapter.onAlertClick(this)
        }
    }
}
