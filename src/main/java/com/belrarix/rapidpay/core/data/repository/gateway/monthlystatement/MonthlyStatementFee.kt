/*
 * Describes one entry in a statement list such as debits or fees posted, with its amount, date,
 * reference and transaction type, all read-only outside Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement

import com.google.gson.annotations.SerializedName

class MonthlyStatementFee {

    @SerializedName("amount")
    var amount: Double? = null
        private set

    @SerializedName("date")
    var date: String? = null
        private set

    @SerializedName("reference")
    var reference: String? = null
        private set

    @SerializedName("runningBalance")
    private var runningBalance: Double? = null

    @SerializedName("transactionType")
    var transactionType: String? = null
        private set

    @SerializedName("transactionTypeDesc")
    private var transactionTypeDesc: String? = null

    /**
     * The three flags default to true, so an entry keeps them true when the JSON leaves them out.
     */
    @SerializedName("amountSpecified")
    private var amountSpecified: Boolean = true

    @SerializedName("dateSpecified")
    private var dateSpecified: Boolean = true

    @SerializedName("runningBalanceSpecified")
    private var runningBalanceSpecified: Boolean = true

}
