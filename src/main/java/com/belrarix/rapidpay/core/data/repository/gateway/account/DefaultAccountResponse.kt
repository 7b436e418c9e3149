/*
 * Reply that wraps a DefaultAccount in data, with status codes and private error strings. Callers
 * reach the accounts through data.recipientDefaultAccounts, and both of those levels can be null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DefaultAccountResponse: BaseResponse() {
    @SerializedName("data")
    val data: DefaultAccount? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * This and responseDetailCode stay null when absent, so a comparison against a numeric code
     * must handle null first.
     */
    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
