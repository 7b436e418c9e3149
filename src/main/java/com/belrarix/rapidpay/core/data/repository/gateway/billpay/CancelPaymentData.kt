/*
 * Payload of a cancel payment reply. errors and fault are public, while detailReason, the single
 * PaymentDetails object and resultCode are private and have no accessors. Every field is nullable
 * and stays null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CancelPaymentData {
    @SerializedName("detailReason")
    private var detailReason: String? = null
    @SerializedName("errors")
    val errors: List<FsvError>? = null
    @SerializedName("fault")
    val fault: FsvFault? = null
    @SerializedName("paymentDetails")
    private var paymentDetails: PaymentDetails? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
}
