/*
 * Parses the reply to a wallet token request. data wraps the token list, and the public status
 * codes let callers judge the outcome. Here errors is a list of RpError, so the body's errors
 * value must be a JSON array or null for Gson to parse it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class GetWalletTokenResponse : BaseResponse() {
    @SerializedName("data")
    val data: WalletTokenDataList? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private val responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private val exceptionType: String? = null
    @SerializedName("stackTrace")
    private val stackTrace: String? = null
    @SerializedName("message")
    private val message: String? = null
    @SerializedName("errors")
    private val errors: List<RpError>? = null
}
