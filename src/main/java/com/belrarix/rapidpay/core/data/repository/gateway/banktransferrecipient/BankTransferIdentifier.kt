/*
 * Identifies the card a bank transfer recipient request refers to, serialized by Gson. cardId is
 * the only public field; cardNumber and user have no accessors in this class.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient

import com.google.gson.annotations.SerializedName

class BankTransferIdentifier {
    @SerializedName("cardId")
    var cardId: String? = null
    @SerializedName("cardNumber")
    private var cardNumber: String? = null
    @SerializedName("user")
    private var user: User? = null
}
