/*
 * Top-level bank transfer request body: Gson writes the identifier and the transfer details as
 * nested objects under the keys identifier and cardToBankTransferRequest.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransfer

import com.google.gson.annotations.SerializedName

class BankTransferRequest {

    @SerializedName("identifier")
    var identifier: BankIdentifier? = null

    @SerializedName("cardToBankTransferRequest")
    var cardToBankTransferRequest: CardToBankTransferRequest? = null
}
