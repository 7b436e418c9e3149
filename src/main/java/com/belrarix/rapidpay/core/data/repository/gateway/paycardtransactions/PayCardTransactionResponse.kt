/*
 * Maps the reply to a card transaction query onto BaseResponse. The activities sit in data, and
 * the result codes sit beside them. Only data, responseCode, responseDetailCode and
 * responseDetailDescription are public, so callers read the outcome through those fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class PayCardTransactionResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    /**
     * Here errors is a plain string, separate from the structured warning list inside data.
     */
    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    /**
     * This is an Int here, and Gson parsing relies on the JSON value matching that type.
     */
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
