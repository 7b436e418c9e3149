/*
 * Gson-mapped card number and CSC carried in the data field of the card details reply.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("cardNumber")
    val cardNumber: String? = null
    @SerializedName("csc")
    val csc: String? = null
}
