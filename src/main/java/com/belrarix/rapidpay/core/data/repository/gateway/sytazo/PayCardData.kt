/*
 * Card id and expiry month and year, both as strings, read from the data of NewPayCardResponse.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sytazo

import com.google.gson.annotations.SerializedName

class PayCardData {
    @SerializedName("cardId")
    val cardId: String? = null
    @SerializedName("expiryMonth")
    val expiryMonth: String? = null
    @SerializedName("expiryYear")
    val expiryYear: String? = null
}
