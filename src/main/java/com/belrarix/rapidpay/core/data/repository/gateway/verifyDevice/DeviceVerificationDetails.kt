/*
 * Gson model of the device facts in a device check (browser type, model, token and type), mapped
 * from capitalized JSON keys, with every field private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice

import com.google.gson.annotations.SerializedName

class DeviceVerificationDetails {
    @SerializedName("BrowserType")
    private val browserType: String? = null

    @SerializedName("DeviceModel")
    private val deviceModel: String? = null

    @SerializedName("DeviceToken")
    private val deviceToken: String? = null

    @SerializedName("DeviceType")
    private val deviceType: String? = null

}
