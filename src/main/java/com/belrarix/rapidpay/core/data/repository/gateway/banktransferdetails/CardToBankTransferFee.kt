/*
 * Fee for a card-to-bank transfer and whether it is waived.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName

class CardToBankTransferFee {

    @SerializedName("fee")
    val fee: Double? = null

    /**
     * False when the reply omits feeWaiver.
     */
    @SerializedName("feeWaiver")
    val isFeeWaiver: Boolean = false
}
