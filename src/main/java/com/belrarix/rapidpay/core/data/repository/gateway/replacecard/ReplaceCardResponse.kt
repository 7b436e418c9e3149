/*
 * Gson target for a card replacement reply, whose data holds the FsvMessages list; the error,
 * exception, message and description fields are parsed but private, so only data, responseCode,
 * responseDetailCode and responseDetailDescription are public.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ReplaceCardResponse : BaseResponse() {
    @SerializedName("data")
    val data: FsvMessages? = null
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
    /**
     * Held privately like the other error fields; none of them is exposed.
     */
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
