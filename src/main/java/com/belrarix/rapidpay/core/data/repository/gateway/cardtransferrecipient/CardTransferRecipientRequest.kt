/*
 * Request body pairing a CardTransferIdentifier with a Recipient; callers may use the setters or
 * the public @JvmField properties, which write the same fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient

import com.google.gson.annotations.SerializedName

class CardTransferRecipientRequest {
    @SerializedName("identifier")
    @JvmField var identifier: CardTransferIdentifier? = null

    fun setIdentifier(identifier: CardTransferIdentifier?) {
        this.identifier = identifier
    }

    fun setRecipient(recipient: Recipient?) {
        this.recipient = recipient
    }

    @SerializedName("recipient")
    @JvmField var recipient: Recipient? = null
    /**
     * Private with no setter, so this stays null unless Gson assigns it.
     */
    @SerializedName("updateUser")
    private var updateUser: String? = null
}
