/*
 * Parses the reply to saving a wallet token. Among this class's own fields, callers can read only
 * responseCode, responseDetailCode and responseDetailDescription. The WalletTokenData payload and
 * the error details are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SaveWalletTokenResponse : BaseResponse() {

    @SerializedName("data")
    private val data: WalletTokenData? = null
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
    /**
     * The errors value must arrive as a JSON array or null to match List<RpError>.
     */
    @SerializedName("errors")
    private val errors: List<RpError>? = null
}
