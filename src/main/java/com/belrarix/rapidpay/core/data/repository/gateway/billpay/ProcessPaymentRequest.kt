/*
 * Gson request body carrying one PayeePayment together with an Identifier; null fields are omitted
 * from the JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class ProcessPaymentRequest {
    @SerializedName("payment")
    var payment: PayeePayment? = null
    @SerializedName("identifier")
    var identifier: Identifier? = null

}
