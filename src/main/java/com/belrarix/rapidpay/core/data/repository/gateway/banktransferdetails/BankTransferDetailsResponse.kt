/*
 * Gson target for the transfer details reply, extending BaseResponse with codes, messages and a
 * Data payload of recipients and fees. Fields missing from the JSON stay null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class BankTransferDetailsResponse : BaseResponse() {

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("message")
    val message: String? = null

    /**
     * Null when the reply has no data key; callers reach the recipients and the fee through it.
     */
    @SerializedName("data")
    val data: Data? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
