/*
 * Gson target for a bank transfer reply, extending BaseResponse with numeric codes, descriptive
 * text and a nested Data payload. Any key absent from the JSON leaves its field null. Only the
 * codes, the detail description and data are public; Gson fills the other fields through
 * reflection, but code outside the class cannot read them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class BankTransferResponse : BaseResponse() {

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * Holds the error list, the fault and the balance, and stays null when the reply omits data.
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
