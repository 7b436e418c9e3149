/*
 * Gson wrapper holding the device verification details of a device check under a capitalized JSON
 * key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice

import com.google.gson.annotations.SerializedName

class VerificationDetail {
    @SerializedName("DeviceVerificationDetails")
    private val deviceVerificationDetails: DeviceVerificationDetails? = null

}
