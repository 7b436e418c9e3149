/*
 * Mutable Gson body for sending a kiosk code; callers assign deviceId and mobilePhone after the
 * no-argument constructor.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class SendKioskCodeRequest() {

    /**
     * This field is private with no setter, so it is always sent as 3.
     */
    @SerializedName("deviceType")
    private var deviceType: Int? = 3

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null

}
