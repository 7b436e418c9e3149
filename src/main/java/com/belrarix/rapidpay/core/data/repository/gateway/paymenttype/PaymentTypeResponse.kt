/*
 * Maps the reply that lists payment types onto BaseResponse. Callers can read options, the only
 * public field, while errors and the exception fields stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paymenttype

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.Errors

class PaymentTypeResponse : BaseResponse() {
    @SerializedName("errors")
    private val errors: Errors? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * This list is null when the options key is absent.
     */
    @SerializedName("options")
    val options: List<PaymentType>? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
