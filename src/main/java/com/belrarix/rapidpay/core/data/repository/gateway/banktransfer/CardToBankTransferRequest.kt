/*
 * Transfer details Gson writes for a card-to-bank transfer: payee account name and number, routing
 * number, account type code, amount and memo, plus a conditions flag.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransfer

import com.google.gson.annotations.SerializedName

class CardToBankTransferRequest {

    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("routingNumber")
    var routingNumber: String? = null

    @SerializedName("accountTypeCode")
    var accountTypeCode: String? = null

    @SerializedName("memo")
    var memo: String? = null

    /**
     * Starts false and has no setter, so the body carries false unless acceptConditions is called
     * before serializing.
     */
    @SerializedName("agreeToConditions")
    private var agreeToConditions: Boolean = false

    fun acceptConditions() {
        agreeToConditions = true
    }
}
