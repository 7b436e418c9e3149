/*
 * Request body for linking an existing recipient, filled field by field. With a default Gson
 * instance, fields left null are omitted from the JSON. organizationId is a String here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class LinkProfileRequest {
    /**
     * Request used for linking a recipient's existing account from the Kiosk.
     *
     */

    @SerializedName("recipientPreregistrationKey")
    var recipientPreregistrationKey: Int? = null

    @SerializedName("organizationId")
    var organizationId: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("globalEmployeeId")
    var globalEmployeeId: String? = null

    /**
     * The key is written "last4Ssn" with a capital S, unlike "last4ssn" in NonMelmeTixRequest;
     * Gson writes the name exactly as given.
     */
    @SerializedName("last4Ssn")
    var last4Ssn: String? = null

    @SerializedName("ssn")
    var ssn: String? = null
}
