/*
 * Gson model naming the card and user for a TransferSavingsRequest; only cardId is a var, so it is
 * the one field code can assign.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class SavingsIdentifier {

    @SerializedName("user")
    private val user: User? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private val cardNumber: String? = null
}
