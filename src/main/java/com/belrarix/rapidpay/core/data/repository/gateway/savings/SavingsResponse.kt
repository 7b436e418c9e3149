/*
 * Gson envelope for a savings call response that extends BaseResponse, with data decoded as
 * FsvErrors. Callers can read only data, responseCode, responseDetailCode and
 * responseDetailDescription.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class SavingsResponse : BaseResponse() {

    /**
     * Gson assigns these val fields by reflection and overwrites the null initial values.
     */
    @SerializedName("data")
    val data: FsvErrors? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * Stays null when the JSON lacks the key, so callers must handle a missing code as well as its
     * value.
     */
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
