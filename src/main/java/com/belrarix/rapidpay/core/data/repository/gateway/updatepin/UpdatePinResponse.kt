/*
 * Gson model of the reply to an UpdatePinRequest: status codes and descriptions, an FsvErrors
 * payload under data, and the server exception fields errors, exceptionMessage, exceptionType,
 * message and stackTrace, kept as private Strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.updatepin

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class UpdatePinResponse : BaseResponse() {

    /**
     * responseCode and responseDetailCode are the public status values; a missing key leaves them
     * null rather than zero.
     */
    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("data")
    val data: FsvErrors? = null

    /**
     * This is typed as String, so if the server sends errors as a JSON array or object, Gson fails
     * the whole parse with a JsonSyntaxException.
     */
    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
