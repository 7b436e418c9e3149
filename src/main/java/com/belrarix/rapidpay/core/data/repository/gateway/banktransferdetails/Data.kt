/*
 * Payload of the transfer details reply, combining errors and fault with saved recipients, the
 * transfer fee and card-to-card limits.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("recipients")
    val recipients: List<BankRecipient>? = null

    @SerializedName("cardToBankTransferFee")
    val cardToBankTransferFee: CardToBankTransferFee? = null

    @SerializedName("cardToCardTransferLimit")
    private val cardToCardTransferLimit: CardToCardTransferLimit? = null
}
