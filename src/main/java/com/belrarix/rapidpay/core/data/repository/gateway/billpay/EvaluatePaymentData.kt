/*
 * Payload of a payment evaluation, exposing errors, fault and the estimated delivery date as a
 * plain string. The fee amount, fee waiver, evaluated Payee and resultCode are private and have no
 * accessors in this class.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class EvaluatePaymentData {
    @SerializedName("errors")
    val errors: List<FsvError>? = null
    @SerializedName("estimatedDeliveryDate")
    val estimatedDeliveryDate: String? = null
    @SerializedName("fault")
    val fault: FsvFault? = null
    /**
     * Typed as Float here while Data reads feeAmount as Double, and feeWaiver below is a String
     * where Data has a Boolean, so the two payloads map these keys differently.
     */
    @SerializedName("feeAmount")
    private var feeAmount: Float? = null
    @SerializedName("feeWaiver")
    private var feeWaiver: String? = null
    @SerializedName("payee")
    private var payee: Payee? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
}
