/*
 * Gson model naming a card by id or by number, with an optional user reference held in a private
 * field.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationmethods

import com.google.gson.annotations.SerializedName

class Identifier {
    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    var cardNumber: String? = null

    @SerializedName("user")
    private val user: User? = null

}
