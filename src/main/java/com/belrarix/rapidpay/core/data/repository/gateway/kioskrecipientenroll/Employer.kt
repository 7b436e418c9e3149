package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class Employer {
    /**
     * Represents an employer record in Kiosk recipient preregistration responses.
     *
     * Used to deserialize employer data from the API response.
     *
     */

    @SerializedName("key")
    val key: Int? = null

    /**
     * organizationId arrives here as an Int, but the location, link and update-status requests
     * carry it as a String and must convert it.
     */
    @SerializedName("organizationId")
    val organizationId: Int? = null

    @SerializedName("organization")
    val organization: String? = null

    @SerializedName("onlySupportFullSsn")
    val onlySupportFullSsn: Boolean? = null

    @SerializedName("statusKey")
    private var statusKey: String? = null

    /**
     * Unlike the other Boolean? flags, a missing isEnableKiosk reads as false rather than null, so
     * callers can test it without a null check.
     */
    @SerializedName("isEnableKiosk")
    val isEnableKiosk:Boolean = false

    @SerializedName("autoValidationType")
    val autoValidationType:String? = null

    @SerializedName("enableEmployeeId")
    val enableEmployeeId:Boolean? = null
}
