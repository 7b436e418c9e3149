/*
 * Direct deposit details for a card, as returned in DirectDepositResponse.data: account and
 * routing numbers, bank name, the last load, and nested bank and cardholder addresses. The public
 * fields are the ones other code can read; names, addresses and response status stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.directdeposit

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.FsvMessage

class DirectDepositData {

    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("bankAddress")
    private var bankAddress: BankAddress? = null

    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("cardholderAddress")
    private var cardholderAddress: CardHolderAddress? = null

    @SerializedName("cardholderFirstName")
    private var cardholderFirstName: String? = null

    @SerializedName("cardholderLastName")
    private var cardholderLastName: String? = null

    /**
     * A Double, unlike the String balances of the dashboard Data; it stays null when the key is
     * absent.
     */
    @SerializedName("lastLoadedAmount")
    var lastLoadedAmount: Double? = null

    @SerializedName("lastLoadedDate")
    var lastLoadedDate: String? = null

    @SerializedName("responseStatus")
    private var responseStatus: String? = null

    @SerializedName("responseStatusSpecified")
    private var responseStatusSpecified: Boolean? = null

    @SerializedName("routingNumber")
    var routingNumber: String? = null

    @SerializedName("message")
    var message: List<FsvMessage>? = null
}
