/*
 * Gson model of a repeating payment plan: payee, account, start and end dates, frequency and
 * amount, all as nullable strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class RecurringPaymentPlan {
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("payeeId")
    var payeeId: String? = null
    @SerializedName("startDate")
    var startDate: String? = null
    @SerializedName("endDate")
    var endDate: String? = null
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("frequency")
    var frequency: String? = null
    /**
     * Kept as a string, so the amount is written to JSON in quotes rather than as a number.
     */
    @SerializedName("paymentAmount")
    var paymentAmount: String? = null
    @SerializedName("payeeName")
    var payeeName: String? = null
}
