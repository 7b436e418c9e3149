/*
 * Fee part of the transfer details reply. Because feeWaiver defaults to false, a missing key reads
 * as no waiver, while a missing fee stays null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class CardToCardTransferFee {

    @SerializedName("fee")
    var fee: Double? = null

    @SerializedName("feeWaiver")
    var feeWaiver: Boolean = false
}
