/*
 * Identifier block of a card transfer recipient request; only cardId has a setter, so cardNumber
 * and user get values only through Gson reflection.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient

import com.google.gson.annotations.SerializedName

class CardTransferIdentifier {

    @SerializedName("cardNumber")
    private var cardNumber: String? = null

    fun setCardId(cardId: String?) {
        this.cardId = cardId
    }

    @SerializedName("cardId")
    private var cardId: String? = null
    @SerializedName("user")
    private var user: User? = null
}
