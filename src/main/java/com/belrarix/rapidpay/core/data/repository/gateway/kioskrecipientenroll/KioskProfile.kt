/*
 * Profile record nested under KioskProfileResponse.data, where every field stays null when its key
 * is missing. Gson matches keys by exact case, so the key is read only as
 * "recipientPreRegistrationKey" with a capital R, the spelling SaveProfileRequest sends.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskProfile {
    /**
     * Represents a Kiosk recipient preregistration profile response.
     *
     */

    @SerializedName("recipientPreRegistrationKey")
    val recipientPreRegistrationKey: Int? = null

    @SerializedName("organizationKey")
    private var organizationKey: Int? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    /**
     * The date of birth is kept as a raw string; no format is checked here.
     */
    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("mobilePhone")
    val mobilePhone: String? = null
}
