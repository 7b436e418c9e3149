/*
 * Gson model of the reply to a ValidationAnswerRequest, with the same field set as
 * UpdatePinResponse: public Int status codes and detail description, an FsvErrors payload, and
 * private String exception fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationanswers

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class ValidationAnswerResponse : BaseResponse() {

    /**
     * The codes are nullable Ints, so a reply without responseCode leaves null; compare with ==
     * rather than unboxing.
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
     * This is a String field, so a JSON array or object under errors makes Gson throw
     * JsonSyntaxException, and no response object is produced.
     */
    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * stackTrace must likewise arrive as a JSON string or null, though Gson's string reader also
     * accepts numbers and booleans as text.
     */
    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
