/*
 * Request body for a profile update. It is a data class whose parameters all default to null, so
 * callers set only the values they have. Gson writes each property under its @SerializedName key,
 * and address goes out as recipientProfileAddress, the same key ProfileResponse reads.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.profile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Address

data class UpdateProfileRequest(
    @SerializedName("firstName")
    var firstName: String?=null,
    @SerializedName("lastName")
    var lastName: String?=null,
    @SerializedName("email")
    var email: String?=null,
    @SerializedName("dateOfBirth")
    var dateOfBirth: String?=null,
    @SerializedName("contactNumber")
    var contactNumber: String?=null,
    @SerializedName("ssn")
    var ssn: String?=null,
    @SerializedName("customerId")
    var customerId: String?=null,
    @SerializedName("customerStatus")
    var customerStatus: Int?=null,
    @SerializedName("divisionKey")
    var divisionKey: Int?=null,
    @SerializedName("key")
    var key: Int?=null,
    @SerializedName("recipientProfileAddress")
    var address: Address?=null
)
