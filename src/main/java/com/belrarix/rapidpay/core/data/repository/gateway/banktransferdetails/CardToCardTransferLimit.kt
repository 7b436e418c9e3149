/*
 * Daily card-to-card debit caps, a count and an amount, both held as nullable integers.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName

class CardToCardTransferLimit {

    @SerializedName("maxDailyDebitCount")
    private val maxDailyDebitCount: Int? = null

    @SerializedName("maxDailyDebitAmount")
    private val maxDailyDebitAmount: Int? = null
}
