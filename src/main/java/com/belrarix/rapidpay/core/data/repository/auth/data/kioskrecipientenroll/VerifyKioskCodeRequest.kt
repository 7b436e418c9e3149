/*
 * Mutable Gson body for verifying a kiosk code, holding the device id, the phone and the entered
 * OTP; deviceType is private and stays 3.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class VerifyKioskCodeRequest() {

    @SerializedName("deviceType")
    private var deviceType: Int = 3

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null

    @SerializedName("otpCode")
    var otpCode: String? = null

}
