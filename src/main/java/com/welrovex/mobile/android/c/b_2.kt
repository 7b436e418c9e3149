/*
 * Does the same forwarding as the other adapter but through GpsStatus.NmeaListener. Location fixes
 * reach the first callback, and each NMEA sentence only triggers the second callback, dropping the
 * sentence and its timestamp.
 */
package com.welrovex.mobile.android.c

import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class b_2(
    onNewLocation: (Location) -> Unit,
    onNmeaReceived: () -> Unit
) : LocationListener, GpsStatus.NmeaListener {
    private val a = onNewLocation
    private val b = onNmeaReceived

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onLocationChanged(loc: Location) {
        a(loc)
    }

    override fun onNmeaReceived(timestamp: Long, nmea: String) {
        b()
    }
}
