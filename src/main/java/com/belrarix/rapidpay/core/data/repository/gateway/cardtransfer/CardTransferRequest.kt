/*
 * Body of a card-to-card transfer request, which Gson serializes from these fields. Under Gson's
 * default settings, null fields are left out of the JSON, so callers need to set only the fields
 * the request uses.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer

import com.google.gson.annotations.SerializedName

class CardTransferRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("cardNumber")
    var cardNumber: String? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("recipientLastName")
    var recipientLastName: String? = null

    @SerializedName("sourceMemo")
    var sourceMemo: String? = null

    @SerializedName("destinationMemo")
    var destinationMemo: String? = null
}
