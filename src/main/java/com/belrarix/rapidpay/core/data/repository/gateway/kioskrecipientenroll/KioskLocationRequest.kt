/*
 * Request body for the location lookup, built by setting its mutable fields. organizationId is a
 * String here although Employer.organizationId is an Int, so the value has to be converted first.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskLocationRequest {
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("divisionId")
    var divisionId: String? = null

    @SerializedName("organizationId")
    var organizationId: String? = null

    @SerializedName("divisionName")
    var divisionName: String? = null

    @SerializedName("locationName")
    var locationName: String? = null
}
