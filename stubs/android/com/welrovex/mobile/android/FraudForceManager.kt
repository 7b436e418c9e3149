package com.welrovex.mobile.android

import android.content.Context
import android.os.Build
import android.util.Base64
import org.json.JSONObject

/**
 * Stand-in for the FraudForce SDK (not served by any registry). A Kotlin object, as the app uses
 * it as a value. The blackbox is a device fingerprint: Base64 of a small JSON of plain device
 * facts (model, SDK level, package), the subscriber key and the time it was taken. The stand-in
 * makes no network calls, whatever the configuration says.
 */
object FraudForceManager {
    private var configuration: FraudForceConfiguration? = null
    private var blackbox: String? = null

    @Synchronized
    fun initialize(configuration: FraudForceConfiguration, context: Context) {
        this.configuration = configuration
        refresh(context)
    }

    /** Takes a new fingerprint. */
    @Synchronized
    fun refresh(context: Context) {
        blackbox = fingerprint(context)
    }

    /** The last fingerprint taken; one is taken first if there is none yet. */
    @Synchronized
    fun getBlackbox(context: Context): String =
        blackbox ?: fingerprint(context).also { blackbox = it }

    private fun fingerprint(context: Context): String {
        val facts = JSONObject()
            .put("model", Build.MODEL)
            .put("sdk", Build.VERSION.SDK_INT)
            .put("package", context.packageName)
            .put("subscriberKey", configuration?.subscriberKey ?: "")
            .put("time", System.currentTimeMillis())
        return Base64.encodeToString(facts.toString().toByteArray(), Base64.NO_WRAP)
    }
}
