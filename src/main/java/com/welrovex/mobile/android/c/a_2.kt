/*
 * Adapts both a location listener and an API 24 NMEA message listener to two callbacks. Each
 * location fix is forwarded unchanged to the first callback, while each NMEA sentence triggers the
 * second callback without passing its text or timestamp.
 */
package com.welrovex.mobile.android.c

import android.location.Location
import android.location.LocationListener
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
class a_2(
    onNewLocation: (Location) -> Unit,
    onNmeaReceived: () -> Unit
) : LocationListener, OnNmeaMessageListener {
    private val a = onNewLocation
    private val b = onNmeaReceived

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onLocationChanged(loc: Location) {
        a(loc)
    }

    override fun onNmeaMessage(message: String, timestamp: Long) {
        b()
    }
}
