/*
 * Gson target for the custom-card fee reply, with CustomCardFeeData nested under data. It uses the
 * same exception, message, response-code and stackTrace keys as the other custom-card replies.
 * Unlike those replies, every field here is private, including data, responseCode and the detail
 * fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CustomCardFeeResponse : BaseResponse() {
    @SerializedName("data")
    private val data: CustomCardFeeData? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("responseCode")
    private val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
