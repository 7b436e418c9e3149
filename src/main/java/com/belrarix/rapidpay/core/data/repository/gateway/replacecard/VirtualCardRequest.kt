/*
 * Body naming a card by id; the Kotlin cardId property is written under the key oldCardId.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class VirtualCardRequest {
    @SerializedName("oldCardId")
    var cardId: String? = null
}
