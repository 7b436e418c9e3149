/*
 * Starts the GPS-enabling intent for a result under gpsRequestCode, so the fragment can match the
 * reply.
 */
package app.atm.listener

import android.content.Intent
import com.belrarix.rapidpay.screen.atm.AtmFragment

class GpsSettingsLauncher(private val fragment: AtmFragment) : (Intent) -> Unit {
    override fun invoke(enableGpsIntent: Intent) {
        fragment.startActivityForResult(enableGpsIntent, fragment.gpsRequestCode)
    }
}
