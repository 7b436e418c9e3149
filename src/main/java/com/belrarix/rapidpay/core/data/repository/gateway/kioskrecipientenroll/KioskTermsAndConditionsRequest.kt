package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskTermsAndConditionsRequest {
    /**
     * Request for the Kiosk Terms and Conditions.
     *
     * @property organizationKey Identifier of the organization.
     * @property phoneNumber User's phone number.
     */


    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
}
