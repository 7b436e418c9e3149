/*
 * Maps a profile JSON body onto fields by each @SerializedName key, with the address nested under
 * recipientProfileAddress and the default division parsed as a Division. Every nullable field
 * stays null when its key is absent. Callers read the public fields, while acknowledgementDate and
 * divisionKey are filled but private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.profile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.Address

/**
 * Response from the profile endpoints
 */
class ProfileResponse : BaseResponse() {
    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null

    @SerializedName("contactNumber")
    val contactNumber: String? = null

    @SerializedName("ssn")
    val ssn: String? = null

    @SerializedName("customerId")
    val customerId: String? = null

    @SerializedName("customerStatus")
    val customerStatus: Int? = null

    /**
     * The property is named address but reads the recipientProfileAddress key.
     */
    @SerializedName("recipientProfileAddress")
    val address: Address? = null

    @SerializedName("key")
    val key: Int? = null

    @SerializedName("acknowledgementDate")
    private val acknowledgementDate: String? = null

    /**
     * Non-null with a default of false, so a missing key leaves false rather than null.
     */
    @SerializedName("isPendingAssociation")
    val isPendingAssociation: Boolean = false

    @SerializedName("defaultDivision")
    val defaultDivision: Division? = null

    @SerializedName("divisionKey")
    private val divisionKey: Int? = null

    @SerializedName("isOnBoard")
    val isOnBoard:Int?=null
}
