/*
 * Query body for bill pay payments. It holds a locators Identifier, a Payment object, and the
 * startResult and maxResults paging values, all nullable and set by the caller before Gson writes
 * them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class BillPayPaymentsRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("maxResults")
    var maxResults: Int? = null
    @SerializedName("payment")
    var payment: Payment? = null
    @SerializedName("startResult")
    var startResult: Int? = null
}
