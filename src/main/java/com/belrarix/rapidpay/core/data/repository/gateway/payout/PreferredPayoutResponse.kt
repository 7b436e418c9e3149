/*
 * Maps the reply to saving payout preferences onto BaseResponse. Only responseCode and
 * responseDetailDescription are public, so callers judge the outcome through those two fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.payout

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.Errors

class PreferredPayoutResponse : BaseResponse() {
    /**
     * In this reply, data is read as a plain string and not as a structured object.
     */
    @SerializedName("data")
    private val data: String? = null

    @SerializedName("errors")
    private val errors: Errors? = null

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

    /**
     * This field is typed String here, while the transaction response maps the same key to Int, so
     * each class follows its own service's JSON.
     */
    @SerializedName("responseDetailCode")
    private val responseDetailCode: String? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
