/*
 * Gson model for a savings summary over a period: dates, starting and ending balances, rates,
 * interest paid and the SavingsHistory entries. It also has errors and fault, so failure details
 * can come in the same object as results. Each field stays null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class SavingsTransaction {

    @SerializedName("apye")
    val apye: Double? = null

    @SerializedName("currency")
    val currency: String? = null

    @SerializedName("endDate")
    val endDate: String? = null

    @SerializedName("endingBalance")
    val endingBalance: Double? = null

    /**
     * List fields are null, not empty, when the JSON omits them, so check before iterating.
     */
    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("history")
    val history: List<SavingsHistory>? = null

    @SerializedName("interestPaidYTD")
    val interestPaidYTD: Double? = null

    @SerializedName("interestRate")
    val interestRate: Double? = null

    @SerializedName("startDate")
    val startDate: String? = null

    @SerializedName("startingBalance")
    val startingBalance: Double? = null
}
