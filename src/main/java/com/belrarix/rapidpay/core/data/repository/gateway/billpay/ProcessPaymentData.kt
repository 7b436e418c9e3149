/*
 * Payload of a process-payment reply, carrying PaymentDetails alongside the fault and errors
 * entries and the result strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class ProcessPaymentData {

    @SerializedName("paymentDetails")
    var paymentDetails: PaymentDetails? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
    @SerializedName("detailReason")
    private var detailReason: String? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    /**
     * Null when the key is absent, so callers must check for null before iterating.
     */
    @SerializedName("errors")
    var errors: List<FsvError>? = null
}
