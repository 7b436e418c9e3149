/*
 * Gateway reply for a bank transfer recipient call, parsed by Gson on top of BaseResponse, with
 * its data read as an FsvErrors object. Of the fields declared here, only data, responseCode,
 * responseDetailCode and responseDetailDescription are public. The errors, exception, message,
 * description and stack trace strings are private and have no accessors. Every field is nullable,
 * so a key missing from the JSON leaves that field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class BankTransferRecipientResponse : BaseResponse(){
    @SerializedName("data")
    val data: FsvErrors? = null
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
