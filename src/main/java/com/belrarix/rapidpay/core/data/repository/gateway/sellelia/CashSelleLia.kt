/*
 * One entry of the cashSelleLia list in SelleLiaResponse. Only amount, claimCode and
 * claimCodeExpirationDate are var and can be reassigned after parsing; the rest are read-only.
 * Every value, including amount and recipientFee, is held as a string.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sellelia

import com.google.gson.annotations.SerializedName

class CashSelleLia {
    @SerializedName("amount")
     var amount: String? = null

    @SerializedName("barcodeImageContent")
    val barcodeImageContent: String? = null

    @SerializedName("claimCode")
     var claimCode: String? = null

    @SerializedName("claimCodeExpirationDate")
     var claimCodeExpirationDate: String? = null

    @SerializedName("claimCodeStatus")
    val claimCodeStatus: String? = null

    @SerializedName("idNumber")
    val idNumber: String? = null

    @SerializedName("idType")
    val idType: String? = null

    @SerializedName("recipientFee")
    val recipientFee: String? = null
}
