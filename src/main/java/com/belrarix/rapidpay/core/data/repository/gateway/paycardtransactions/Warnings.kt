/*
 * Holds one error entry in a transaction payload, with a code, a message and a list of detailed
 * reasons.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class Warnings {
    @SerializedName("code")
    private val code: String? = null

    @SerializedName("details")
    val details: List<Details>? = null

    @SerializedName("message")
    val message: String? = null
}
