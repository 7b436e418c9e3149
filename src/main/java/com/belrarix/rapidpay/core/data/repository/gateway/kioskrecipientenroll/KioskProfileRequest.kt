package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskProfileRequest {
    /**
     * Represents a Kiosk recipient profile request.
     *
     */

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
}
