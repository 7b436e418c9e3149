/*
 * Gson target for the custom-card image status reply, with CustomCardImageStatusData nested under
 * data. Its public fields match those of the cancel and order replies: data, responseCode,
 * responseDetailCode and responseDetailDescription. The exception fields, message,
 * responseDescription and stackTrace are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CustomCardImageStatusResponse : BaseResponse() {
    @SerializedName("data")
    val data: CustomCardImageStatusData? = null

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

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
