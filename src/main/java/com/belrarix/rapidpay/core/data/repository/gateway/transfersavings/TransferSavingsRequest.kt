/*
 * Request body for moving an amount, naming the card through a SavingsIdentifier held under
 * identifier.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class TransferSavingsRequest {

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("identifier")
    var identifier: SavingsIdentifier? = null
}
