/*
 * Request to remove a saved recipient, naming the card by identifier and the recipient by
 * nickname.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class RemoveRecipientCardRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("nickname")
    var nickname: String? = null
}
