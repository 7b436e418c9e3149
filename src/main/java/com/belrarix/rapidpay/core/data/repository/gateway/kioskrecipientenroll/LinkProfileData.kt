/*
 * One preregistration record. The same mutable type is read inside LinkProfile and sent in
 * KioskUpdateStatusRequest.records.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class LinkProfileData {
    @SerializedName("empCompanyId")
    var empCompanyId: String? = null

    @SerializedName("empLocationId")
    var empLocationId: String? = null

    @SerializedName("globalEmployeeId")
    var globalEmployeeId: String? = null

    @SerializedName("recipientPreregistrationKey")
    var recipientPreregistrationKey: Int? = null

    @SerializedName("recipientPreregistrationStatusKey")
    var recipientPreregistrationStatusKey: Int? = null

    /**
     * This is nullable, so a missing key gives null rather than false.
     */
    @SerializedName("isMatched")
    var isMatched: Boolean? = null
}
