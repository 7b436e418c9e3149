/*
 * Handles a location result. A location is stored as userLatLng and the map is then requested
 * asynchronously with the fragment as callback. A null result instead requests one high-accuracy
 * update, delivered to the fragment's locationCallback.
 */
package app.galberix

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

class OnLocationResult(private val fragment: GalbeRixFragment) : (Location?) -> Unit {

  override fun invoke(location: Location?) {
    if (location != null) {
      fragment.galbeRixViewModel.userLatLng =
        LatLng(
          location.latitude,
          location.longitude
        )
      fragment.mapFragment.getMapAsync(fragment)
    } else {
      // No known location yet: request a single fresh update
      val locationRequest =
        LocationRequest()
          .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
          .setInterval(0)
          .setFastestInterval(0)
          .setNumUpdates(1)
      fragment.mFusedLocationClient
        .requestLocationUpdates(
          locationRequest,
          fragment.locationCallback, Looper.myLooper()
        )
    }
  }

}
