/*
 * Tracks the device location through the platform LocationManager, moving a small state machine
 * from idle to searching to a retrieved location. start checks permission and any recent fix, then
 * reads the enabled providers and last known locations, and registers the shared listener for
 * network and GPS updates plus NMEA messages only when no fresh, accurate fix exists. Incoming
 * fixes reach onLocationChanged, which stores them and stops updates once accuracy is within 100
 * meters, while any NMEA message marks the fix status as seen. Each provider request also
 * schedules stopUpdates on the handler five seconds later.
 */
package com.welrovex.mobile.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import com.welrovex.mobile.android.permissions.PermissionChecker
import com.welrovex.mobile.android.listeners.LegacyLocationListener
import com.welrovex.mobile.android.listeners.NmeaLocationListener

@SuppressLint("MissingPermission")
class LocationTracker(private val handler: Handler,
                      private val locationManager: LocationManager) {

    /**
     * The listener class is chosen by API level, and start and stopUpdates cast it back with the
     * same check, so all three branches must stay in step.
     */
    private val listener: LocationListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NmeaLocationListener(::onLocationChanged, ::onNmeaReceived)
    } else {
        LegacyLocationListener(::onLocationChanged, ::onNmeaReceived)
    }

    sealed class LocationState {
        object IdleState : LocationState()
        object SearchingState : LocationState()
        data class RetrievedLocation(val location: Location) : LocationState()
    }

    private var state: LocationState = LocationState.IdleState




    private var networkEnabled: Boolean = false
    val isNetworkEnabled: Boolean get() = networkEnabled

    private var gpsEnabled: Boolean = false
    val isGpsEnabled: Boolean get() = gpsEnabled

    var fixStatus: Int = FIX_STATUS_UNKNOWN
        private set

    companion object {

        private const val FIX_STATUS_UNKNOWN = 0
        private const val FIX_STATUS_SEEN = 1
        private const val LOCATION_ACCURACY_RANGE_METERS = 100.0f
        /**
         * Sixty seconds in nanoseconds, compared against differences of elapsedRealtimeNanos
         * values.
         */
        private const val LOCATION_CACHE_TIME_NANO = 60000000000L
        private const val PROVIDER_TIMEOUT = 5000L

    }

    /**
     * A 50 m fix stops updates and is stored; a 150 m fix is also stored, but updates keep running
     * so a later, better fix can replace it.
     */
    private fun onLocationChanged(location: Location) {
        if (location.accuracy <= LOCATION_ACCURACY_RANGE_METERS) {
            stopUpdates()
        }
        state = LocationState.RetrievedLocation(location)
    }

    private fun onNmeaReceived() {
        fixStatus = FIX_STATUS_SEEN
    }

    /**
     * Only the searching state is reset to idle, so an already retrieved location survives for
     * getLocation; failures while removing listeners are swallowed.
     */
    fun stopUpdates() {
        if (state is LocationState.SearchingState) {
            state = LocationState.IdleState
        }

        try {
            locationManager.removeUpdates(listener)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.removeNmeaListener(listener as NmeaLocationListener)
            } else {
                locationManager.removeNmeaListener(listener as LegacyLocationListener)
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun start(context: Context) {
        if (!PermissionChecker.hasPermission(context) || state is LocationState.SearchingState) {
            return

        }

        // Passing false returns only a fix this tracker already stored, never the platform's last
        // known one.
        val currentLocation = getLocation(false)

        // a recent enough location is already known
        if (currentLocation != null && SystemClock.elapsedRealtimeNanos() - currentLocation.elapsedRealtimeNanos < LOCATION_CACHE_TIME_NANO) {
            return
        }

        state = LocationState.SearchingState
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        var lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }

        // A last known fix within 100 m and at most 60 s old is fed through the listener;
        // stopUpdates first sets idle, then the fix is stored as the retrieved location.
        if (lastLocation != null && lastLocation.accuracy <= LOCATION_ACCURACY_RANGE_METERS &&
            SystemClock.elapsedRealtimeNanos() - lastLocation.elapsedRealtimeNanos <= LOCATION_CACHE_TIME_NANO) {
            listener.onLocationChanged(lastLocation)
            return
        }
        fixStatus = FIX_STATUS_UNKNOWN

        // With neither provider enabled, stopUpdates moves the state from searching back to idle.
        if (!networkEnabled && !gpsEnabled) {
            stopUpdates()
            return
        }

        if (networkEnabled) {
            try {
                requestUpdates(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                // NOP
            }
        }
        if (gpsEnabled) {
            try {
                requestUpdates(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
                // NOP
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.addNmeaListener(listener as NmeaLocationListener)
            } else {
                locationManager.addNmeaListener(listener as LegacyLocationListener)
            }
        } catch (e: Exception) {
            // NOP
        }
    }

    /**
     * Returns the stored fix if one exists; otherwise null, unless the caller opts into the
     * platform's last known location, where network is preferred over GPS.
     */
    fun getLocation(considerUserLastLocation: Boolean): Location? = when (state) {
        is LocationState.RetrievedLocation -> (state as LocationState.RetrievedLocation).location
        else -> {
            if (!considerUserLastLocation) return null

            getLastLocation()
        }
    }

    private fun getLastLocation() =
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    ?: locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    /**
     * The request runs on the handler's thread, and 5000 ms later the timeout stops all updates,
     * not just this provider's.
     */
    private fun requestUpdates(provider: String) {
        handler.post { requestProviderUpdates(provider) }

        handler.postDelayed({ stopUpdates() }, PROVIDER_TIMEOUT)
    }

    private fun requestProviderUpdates(provider: String) {
        // Asks for updates at most every 1000 ms and only after 100 m of movement.
        locationManager.requestLocationUpdates(provider, 1000L, 100f, listener)
    }

}
