/*
 * Same shape as SavingsIdentifier but typed with TransferUser; it is serialized as the identifier
 * of a TransferSavingsDetailsRequest, where cardId is the only var.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class TransferIdentifier {

    @SerializedName("user")
    private val user: TransferUser? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private val cardNumber: String? = null
}
