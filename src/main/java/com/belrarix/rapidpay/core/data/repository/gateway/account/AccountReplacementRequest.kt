/*
 * Mutable request body that pairs the old card id with the card replacing it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class AccountReplacementRequest {
    @SerializedName("newCardId")
    var newCardId: String? = null

    @SerializedName("oldCardId")
    var oldCardId: String? = null
}
