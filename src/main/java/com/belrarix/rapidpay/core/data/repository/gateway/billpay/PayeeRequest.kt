/*
 * Gson request body pairing one Payee with an Identifier; null fields are left out of the
 * serialized JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class PayeeRequest {
    @SerializedName("payee")
    var payee: Payee? = null
    @SerializedName("identifier")
    var identifier: Identifier? = null
}
