/*
 * Gson model for one entry in SavingsTransaction.history, with amounts, dates, a reference and a
 * running balance.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SavingsHistory : Serializable {

    @SerializedName("adjustedAmount")
    val adjustedAmount: Double? = null

    @SerializedName("baseAmount")
    val baseAmount: Double? = null

    @SerializedName("date")
    val date: String? = null

    /**
     * Null when the JSON omits details, so read it with a null check.
     */
    @SerializedName("details")
    val details: SavingsDetail? = null

    /**
     * Private with no accessor: Gson fills it, but other code can read only the other amounts.
     */
    @SerializedName("feeAmount")
    private val feeAmount: Double? = null

    @SerializedName("lastUpdate")
    val lastUpdate: String? = null

    @SerializedName("reference")
    val reference: String? = null

    @SerializedName("runningBalance")
    val runningBalance: Double? = null
}
