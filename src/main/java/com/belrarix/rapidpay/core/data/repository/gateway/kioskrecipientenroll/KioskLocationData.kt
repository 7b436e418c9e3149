package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskLocationData {
    /**
     * Represents a kiosk location record.
     *
     * Contains the location identifier and location name.
     *
     */
    @SerializedName("locationName")
    val locationName: String? = null

    /**
     * locationId is a String, matching NonMelmeTixRequest.locationId.
     */
    @SerializedName("locationId")
    val locationId: String? = null
}
