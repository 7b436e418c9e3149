/*
 * Body for replacing a card: the card id, reason and delivery type, with an optional
 * ReplaceCardAddress to ship to instead.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ReplaceCardRequest {
    @SerializedName("altAddress")
    var altAddress: ReplaceCardAddress? = null
    @SerializedName("cardId")
    var cardId: String? = null
    @SerializedName("deliveryType")
    var deliveryType: String? = null
    @SerializedName("reason")
    var reason: String? = null
}
