/*
 * Callers fill this device record field by field, and then it is turned into JSON. deviceId,
 * deviceName and deviceToken are set directly.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

public class PushNotificationAddress {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceMobilePhoneNumber")
    private var deviceMobilePhoneNumber: String? = null

    @SerializedName("deviceName")
    var deviceName: String? = null

    @SerializedName("deviceToken")
    var deviceToken: String? = null

    /**
     * This field is private and has no setter, so setAndroidDeviceType is the only way to give it
     * a value, and it stays null until that is called.
     */
    @SerializedName("deviceType")
    private var deviceType: String? = null

    fun setAndroidDeviceType() {
        deviceType = "ANDROID"
    }
}
