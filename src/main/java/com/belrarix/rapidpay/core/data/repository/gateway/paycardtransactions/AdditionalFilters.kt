/*
 * Optional filters that narrow a transaction query by minimum amount, maximum amount and merchant
 * name, each under its annotated JSON key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class AdditionalFilters {
    @SerializedName("maxAmount")
    var maxAmount: Double? = null

    @SerializedName("merchantName")
    var merchantName: String? = null

    @SerializedName("minAmount")
    var minAmount: Double? = null
}
