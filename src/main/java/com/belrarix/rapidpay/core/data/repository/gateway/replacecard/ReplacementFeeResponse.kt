/*
 * Gson target for the replacement fee reply; data carries the ReplaceOrExpediteFee quote, while
 * the error and exception fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ReplacementFeeResponse : BaseResponse() {
    @SerializedName("data")
    val data: ReplaceOrExpediteFee? = null
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("message")
    private var message: String? = null
    /**
     * The public result codes are what callers can check; responseDescription is parsed but
     * hidden.
     */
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
