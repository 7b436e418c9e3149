/*
 * Reply to an account deletion. Unlike the other replies, it does not extend BaseResponse and
 * every field is private. As a result, no code outside the class can read any value that Gson
 * fills in, and callers only learn whether the parse succeeded.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class DeleteAccountResponse {

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("responseCode")
    private val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
