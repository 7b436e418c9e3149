/*
 * Identifies the card a transaction query targets, by card id, card number and owning user.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class CardIdentifier {
    @SerializedName("cardId")
    var cardId: String? = null

    /**
     * This is a private val, so only Gson's reflection can fill it and calling code can set only
     * cardId.
     */
    @SerializedName("cardNumber")
    private val cardNumber: String? = null

    @SerializedName("user")
    private val user: User? = null
}
