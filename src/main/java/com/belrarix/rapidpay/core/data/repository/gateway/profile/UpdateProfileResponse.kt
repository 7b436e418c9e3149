/*
 * Parses the reply to a profile update using the same keys as ProfileResponse, plus isOnBoard and
 * divisionKey. Every field here is private, so callers get nothing from this class's own fields
 * beyond what BaseResponse provides.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.profile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.Address

class UpdateProfileResponse : BaseResponse() {
    @SerializedName("firstName")
    private val firstName: String? = null

    @SerializedName("lastName")
    private val lastName: String? = null

    @SerializedName("email")
    private val email: String? = null

    @SerializedName("dateOfBirth")
    private val dateOfBirth: String? = null

    @SerializedName("contactNumber")
    private val contactNumber: String? = null

    @SerializedName("ssn")
    private val ssn: String? = null

    @SerializedName("customerId")
    private val customerId: String? = null

    @SerializedName("customerStatus")
    private val customerStatus: Int? = null

    /**
     * Read from recipientProfileAddress, like address in ProfileResponse.
     */
    @SerializedName("recipientProfileAddress")
    private val address: Address? = null

    @SerializedName("key")
    private val key: Int? = null

    @SerializedName("isOnBoard")
    private val isOnBoard:Int?=null

    @SerializedName("divisionKey")
    private val divisionKey:Int?=null
}
