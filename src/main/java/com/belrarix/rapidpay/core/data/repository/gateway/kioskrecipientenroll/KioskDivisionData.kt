package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskDivisionData {
    /**
     * Represents a kiosk division record returned from the divisions lookup.
     *
     * Used to deserialize the division details.
     *
     */

    @SerializedName("divisionId")
    val divisionId: String? = null

    /**
     * divisionId is a String, and it is sent back as a String in KioskLocationRequest.divisionId.
     */
    @SerializedName("divisionName")
    val divisionName: String? = null
}
