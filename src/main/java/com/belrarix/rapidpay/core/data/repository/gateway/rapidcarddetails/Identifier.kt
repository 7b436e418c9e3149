/*
 * Wraps the card id that the card details request sends under identifier.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails

import com.google.gson.annotations.SerializedName

class Identifier {
    @SerializedName("cardId")
    var cardId: String? = null
}
