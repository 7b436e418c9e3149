/*
 * Gson body naming the card, card number and user that a bank transfer request refers to.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransfer

import com.google.gson.annotations.SerializedName

class BankIdentifier {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private val cardNumber: String? = null

    @SerializedName("user")
    private val user: User? = null
}
