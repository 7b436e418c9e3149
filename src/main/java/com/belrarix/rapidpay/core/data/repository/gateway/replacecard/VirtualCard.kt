/*
 * Virtual card returned in VirtualCardResponse: its id, an Int cardInventoryKey of the same type
 * UpgradeCardRequest sends, and expiry as strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class VirtualCard {
    @SerializedName("cardId")
    val cardId: String? = null
    @SerializedName("cardInventoryKey")
    val cardInventoryKey: Int? = null
    @SerializedName("expiryMonth")
    val expiryMonth: String? = null
    @SerializedName("expiryYear")
    val expiryYear: String? = null
}
