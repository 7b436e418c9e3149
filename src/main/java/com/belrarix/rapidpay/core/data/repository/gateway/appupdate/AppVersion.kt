/*
 * Holds version info for each platform. Only the Android number and verbiage are public, while the
 * iOS pair is parsed but kept private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.appupdate

import com.google.gson.annotations.SerializedName

public class AppVersion {

    @SerializedName("androidVerbiage")
    val androidVerbiage: String? = null

    /**
     * The version is held as a string, not a number, so any comparison with another version is
     * left to the caller.
     */
    @SerializedName("androidVersionNumber")
    val androidVersionNumber: String? = null

    @SerializedName("iosVerbiage")
    private var iosVerbiage: String? = null

    @SerializedName("iosVersionNumber")
    private var iosVersionNumber: String? = null
}
