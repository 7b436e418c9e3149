/*
 * Gson model of a payment linking a nickname, payee, account and ActivityPeriod.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class Payment {
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("payeeId")
    private var payeeId: String? = null
    @SerializedName("activityPeriod")
    var activityPeriod: ActivityPeriod? = null
    @SerializedName("accountId")
    var accountId: String? = null
    /**
     * A JSON array of strings, unlike the single string PaymentDetails uses for the same key.
     */
    @SerializedName("transactionId")
    private var transactionId: List<String>? = null
}
