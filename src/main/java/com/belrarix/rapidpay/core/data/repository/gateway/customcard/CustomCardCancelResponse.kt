/*
 * Gson target for the custom-card cancel reply, with CancelCustomCardData nested under data. Only
 * data, responseCode, responseDetailCode and responseDetailDescription are public. The exception,
 * message, responseDescription and stackTrace fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CustomCardCancelResponse : BaseResponse() {
    @SerializedName("data")
    val data: CancelCustomCardData? = null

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

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    /**
     * The stack trace arrives as a single string, not as a structured list.
     */
    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
