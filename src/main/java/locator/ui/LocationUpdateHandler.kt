/*
 * Handles a possibly null location result for the locator fragment. A known fix becomes the view
 * model's user position and the map is loaded. A null result asks the fused client for one
 * high-accuracy update, delivered to the fragment's locationCallback on the current thread's
 * looper.
 */
package locator.ui

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.belrarix.rapidpay.screen.locator.LocatorFragment

class LocationUpdateHandler(val fragment : LocatorFragment) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        if (location != null) {
            fragment.locatorViewModel.userLatLng = LatLng(location.latitude, location.longitude)
            // userLatLng is set before getMapAsync, so it is already in place when the fragment's
            // map callback runs.
            fragment.mapFragment.getMapAsync(fragment)
        } else {
            // no last known location: request a single fresh fix
            fragment.mFusedLocationClient.requestLocationUpdates(
                LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // Zero intervals ask for that fix as soon as possible.
                    interval = 0
                    fastestInterval = 0
                    numUpdates = 1
                }, fragment.locationCallback, Looper.myLooper()
            )
        }
    }
}
