/*
 * Gson target for the profile lookup reply, wrapping the fsvprofile Data payload with response and
 * detail codes and descriptions. Unlike FsvOauthResponse, responseCode, responseDetailCode and
 * responseDetailDescription are public, so callers can branch on them. The remaining text fields
 * are private, so only Gson sets them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FsvProfileResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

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
