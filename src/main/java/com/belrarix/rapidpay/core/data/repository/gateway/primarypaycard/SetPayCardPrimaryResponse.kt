/*
 * Parses the reply to a set-primary-card call, with Gson filling the data payload and the status
 * and error fields by their JSON keys. Callers can read the payload and three status values:
 * responseCode, responseDetailCode and responseDetailDescription. The message, exception, stack
 * trace and error fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.Errors

class SetPayCardPrimaryResponse : BaseResponse() {

    /**
     * Null when the body has no data object, so check it before reading recipientAccountKey.
     */
    @SerializedName("data")
    val data: SetPayCardPrimaryData? = null
    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private val exceptionType: String? = null
    @SerializedName("stackTrace")
    private val stackTrace: String? = null
    @SerializedName("message")
    private val message: String? = null
    @SerializedName("errors")
    private val errors: Errors? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private val responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

}
