/*
 * Daily debit limits from the transfer details reply, which Gson reads into Int fields. Both
 * fields are private with no accessor here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class CardToCardTransferLimit {

    @SerializedName("maxDailyDebitAmount")
    private var maxDailyDebitAmount: Int? = null

    @SerializedName("maxDailyDebitCount")
    private var maxDailyDebitCount: Int? = null
}
