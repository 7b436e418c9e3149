/*
 * Identifies the card for a transfer by card id, user or card number, but only cardId can be set
 * from outside this class.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer

import com.google.gson.annotations.SerializedName

class Identifier {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("user")
    private var user: User? = null

    @SerializedName("cardNumber")
    private var cardNumber: String? = null
}
