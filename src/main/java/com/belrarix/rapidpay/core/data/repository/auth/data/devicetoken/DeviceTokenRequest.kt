/*
 * Gson request body for a device token, in which only the device id has no non-null default.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken

import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(
    @SerializedName("uniquedeviceid")
    val uniqueDeviceId: String? = null,
    @SerializedName("utilityKey")
    val utilityKey: Int = 1,
    @SerializedName("deviceType")
    val deviceType: Int = 3
)
