/*
 * Gathers device details by running a fixed list of synchronous providers and three asynchronous
 * ones into one shared store, then adds a failure summary and the elapsed time. The asynchronous
 * providers are started by restart, which also wipes the store, and refresh stops them before
 * restarting; getDetails never starts them itself. Failures are caught per provider, so one
 * exception does not stop the rest from being collected.
 */
package com.welrovex.mobile.android.collector

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import com.welrovex.mobile.android.details.AppDetailsProvider
import com.welrovex.mobile.android.details.RP
import com.welrovex.mobile.android.location.AsyncSensorProvider
import com.welrovex.mobile.android.location.LastLocationProvider
import com.welrovex.mobile.android.location.LocationProvider
import com.welrovex.mobile.android.location.LocationTracker
import com.welrovex.mobile.android.location.TaskExecutor
import java.util.Locale

class DeviceDetailsCollector constructor(
    appContext: Context, mainHandler: Handler, backgroundTaskRunner: TaskExecutor
) {
    /**
     * Shared by every call: values persist across getDetails calls until restart clears them, and
     * a key written later overwrites an earlier one.
     */
    private val details = DetailsStore()

    private val providers =
        listOf(
            BatteryProvider(),
            NetworkProvider(),
            TelephonyProvider(),
            ScreenProvider(),
            SensorProvider(),
            BluetoothProvider(),
            WifiProvider(),
            StorageProvider(),
            SystemProvider(),
            LocaleProvider(),
            PackageProvider(),
            RP(),
            AccountProvider(),
            CameraProvider(),
            AppDetailsProvider(),
            BuildProvider(),
            SettingsProvider()
        )

    private val asyncProviders: List<DetailsProvider.AsyncProvider>

    /**
     * Both location providers share one tracker bound to the main handler, and the geocoder is
     * fixed to Locale.US.
     */
    init {
        val locationTracker = LocationTracker(
            mainHandler, appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        )
        asyncProviders = listOf(
            AsyncSensorProvider(backgroundTaskRunner),
            LocationProvider(
                backgroundTaskRunner, locationTracker, Geocoder(appContext, Locale.US)
            ),
            LastLocationProvider(locationTracker)
        )
    }

    fun getDetails(context: Context): Map<String, String> {
        val startTime = System.currentTimeMillis()

        // Failure strings from both lists are joined; an empty result means every provider
        // succeeded and no EXCPT entry is written.
        val exceptions = buildDetails(context, providers) + buildDetails(context, asyncProviders)

        if (exceptions.isNotBlank()) {
            details.put("EXCPT", exceptions)
        }
        // Elapsed time in seconds as a decimal string, e.g. 1250 ms gives "1.25".
        val elapsedTimeSeconds = ((System.currentTimeMillis() - startTime) / 1000.0).toString()
        details.put("BBRT", elapsedTimeSeconds)

        return details.getValues()
    }

    fun refresh(context: Context) {
        asyncProviders.forEach { it.stop() }
        restart(context)
    }

    fun restart(context: Context) {
        details.clear()
        asyncProviders.forEach { it.start(context) }
    }

    // Stores each provider's details and returns the failures as "name:exception:method:line," entries.
    private fun buildDetails(
        context: Context, providers: List<DetailsProvider>
    ): String {
        val exceptions = StringBuilder("")

        providers.forEach {
            try {
                it.getDetails(context).forEach { d ->
                    details.put(d.key, d.value)
                }
            } catch (t: Throwable) {
                // Only the top stack frame's method and line are recorded, and every entry ends
                // with a comma.
                exceptions.append("${it.getName()}:${t.javaClass.simpleName}:${t.stackTrace[0]?.methodName}:${t.stackTrace[0]?.lineNumber},")
            }
        }

        return exceptions.toString()
    }
}
