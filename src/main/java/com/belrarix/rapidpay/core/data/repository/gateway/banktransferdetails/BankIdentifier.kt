/*
 * Card id, card number and user sent to identify whose transfer details are requested.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName

class BankIdentifier {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private val cardNumber: String? = null

    @SerializedName("user")
    private val user: User? = null
}
