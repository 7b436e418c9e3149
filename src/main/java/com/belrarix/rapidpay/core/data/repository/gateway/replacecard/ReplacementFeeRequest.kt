/*
 * Body asking for the replacement fee of a card, given the card id, reason and replacement type.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ReplacementFeeRequest {
    @SerializedName("cardId")
    var cardId: String? = null
    @SerializedName("reason")
    var reason: String? = null
    @SerializedName("replacementType")
    var replacementType: String? = null
}
