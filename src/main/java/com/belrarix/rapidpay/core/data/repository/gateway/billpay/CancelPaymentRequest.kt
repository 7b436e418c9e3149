/*
 * Request body naming the payment by transactionId alongside a dashboarddetails Identifier; both
 * are nullable and set by the caller.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class CancelPaymentRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("transactionId")
    var transactionId: String? = null
}
