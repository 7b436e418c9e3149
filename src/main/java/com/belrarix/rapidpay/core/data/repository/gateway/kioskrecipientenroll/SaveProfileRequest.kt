/*
 * Request body for saving a preregistration profile. It includes a password and a disclosureKey of
 * the same Int type as the key in the disclosure reply's Data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class SaveProfileRequest {
    /**
     * Represents the request payload used to save a Kiosk recipient’s pre-registration profile.
     *
     */

    @SerializedName("recipientPreRegistrationKey")
    var recipientPreRegistrationKey: Int? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    /**
     * organizationId is an Int here but a String in LinkProfileRequest and KioskLocationRequest,
     * so it is sent as a JSON number here and as a string there.
     */
    @SerializedName("organizationId")
    var organizationId: Int? = null

    @SerializedName("disclosureKey")
    var disclosureKey: Int? = null
}
