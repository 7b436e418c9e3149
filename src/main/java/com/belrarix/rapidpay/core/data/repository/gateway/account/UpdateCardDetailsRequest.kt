/*
 * Request body for updating a card. The expiry month and year are sent as strings, together with
 * two keys. Every field starts null and is publicly settable, and Gson leaves null fields out of
 * the JSON by default.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class UpdateCardDetailsRequest {

    @SerializedName("expiryMonth")
    var expiryMonth: String? = null

    @SerializedName("expiryYear")
    var expiryYear: String? = null

    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    @SerializedName("recipientAccountTranslationKey")
    var recipientAccountTranslationKey: Int? = null
}
