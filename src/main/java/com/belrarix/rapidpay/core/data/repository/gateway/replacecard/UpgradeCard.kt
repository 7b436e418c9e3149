/*
 * Card id and expiry from an upgrade reply, all private, so Gson fills them but nothing outside
 * reads them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class UpgradeCard {
    @SerializedName("cardId")
    private var cardId: String? = null
    @SerializedName("expiryMonth")
    private var expiryMonth: String? = null
    @SerializedName("expiryYear")
    private var expiryYear: String? = null
}
