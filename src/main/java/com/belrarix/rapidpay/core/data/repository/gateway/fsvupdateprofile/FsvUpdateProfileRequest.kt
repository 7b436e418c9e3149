/*
 * Request body for the profile update, sending the card id, division, a nested Address and
 * personal details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile

import com.google.gson.annotations.SerializedName

class FsvUpdateProfileRequest {

    /**
     * Private val fixed at false with no setter, so every update request sends false.
     */
    @SerializedName("isNewEmployee")
    private val isNewEmployee: Boolean = false


    @SerializedName("cardId")
    var cardId: Long? = null

    /**
     * Defaults to 0 rather than null, so a division key is sent even when the caller never sets
     * one.
     */
    @SerializedName("divisionKey")
    var divisionKey: Int? = 0

    @SerializedName("address")
    var address: Address? = null

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("emailAddress")
    var emailAddress: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("sSN")
    var sSN: String? = null



}
