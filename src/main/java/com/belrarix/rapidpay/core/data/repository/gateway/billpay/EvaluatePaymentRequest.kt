/*
 * Request body pairing a dashboarddetails Identifier with the PayeePayment, each nested under its
 * annotated JSON key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class EvaluatePaymentRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("payment")
    var payment: PayeePayment? = null
}
