/*
 * Payment to a payee: the account, payee and partner transaction ids, a nickname, a date, and the
 * amount. The amount is a String, so the caller formats it before sending.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class PayeePayment {
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("partnerTxnId")
    var partnerTxnId: String? = null
    @SerializedName("payeeId")
    var payeeId: String? = null
    @SerializedName("transactionDate")
    var transactionDate: String? = null
    @SerializedName("txnAmount")
    var txnAmount: String? = null
}
