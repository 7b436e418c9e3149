/*
 * Holds amount limits for accrued-wage transfers, read through a Payout; any limit absent from the
 * JSON stays null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout

import com.google.gson.annotations.SerializedName

class FlexWageLimits {
    @SerializedName("dailyLimit")
    val dailyLimit: Double? = null

    @SerializedName("transactionMax")
    val transactionMax: Double? = null

    @SerializedName("transactionMin")
    val transactionMin: Double? = null
}
