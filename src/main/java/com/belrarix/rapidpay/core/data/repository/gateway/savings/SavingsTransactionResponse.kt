package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

/**
 * Gson envelope for a savings transaction response, with data decoded as SavingsTransaction and
 * the same fields as SavingsStatementResponse.
 */
class SavingsTransactionResponse : BaseResponse() {

    /**
     * Null when the body has no data key, so check it before reading balances or history.
     */
    @SerializedName("data")
    val data: SavingsTransaction? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * responseDescription is private, so responseDetailDescription is the only text callers can
     * read next to the codes.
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
