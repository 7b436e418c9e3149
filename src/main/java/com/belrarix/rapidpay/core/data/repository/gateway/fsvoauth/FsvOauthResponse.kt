/*
 * Gson target for an OAuth reply: a payload of type FsvData plus status codes and error text. Only
 * data is public. The other fields are private with no accessor, so Gson fills them but other
 * Kotlin code cannot read them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvoauth

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FsvOauthResponse : BaseResponse() {
    /**
     * Stays null when the reply has no data key, so callers must null-check it before use.
     */
    @SerializedName("data")
    val data: FsvData? = null

    @SerializedName("responseCode")
    private val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
