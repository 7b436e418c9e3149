/*
 * Gson holder for one entry of Data.cardReplacementChain; only cardId is readable from outside,
 * while the number and status stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName

class CardReplacementChain {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private var cardNumber: String? = null

    @SerializedName("cardStatus")
    private var cardStatus: String? = null
}
