/*
 * On each broadcast, compares the GPS provider's enabled state with the value cached in
 * SessionState. Only when they differ does it pass the current state to the subclass through
 * onGpsEnabledChanged.
 */
package locationreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.session.SessionState

abstract class GpsStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // This class never writes SessionState.isGpsEnabled itself, so the cached value
            // changes only if other code updates it.
            if (SessionState.isGpsEnabled != locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                onGpsEnabledChanged(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            }

        } catch (ex: Exception) {
        }
    }

    abstract fun onGpsEnabledChanged(isEnabled: Boolean)
}
