package app.time

import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A time zone by id, named as it is at a given instant (e.g. "PST" or "PDT"). */
class ZoneInfo private constructor(private val zone: TimeZone) {

    fun offsetAt(millis: Long): String =
        zone.getDisplayName(zone.inDaylightTime(Date(millis)), TimeZone.SHORT, Locale.US)

    companion object {
        @JvmStatic
        fun of(id: String): ZoneInfo = ZoneInfo(TimeZone.getTimeZone(id))
    }
}
