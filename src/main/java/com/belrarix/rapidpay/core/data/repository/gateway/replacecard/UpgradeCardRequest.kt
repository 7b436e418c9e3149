/*
 * Body linking the old card id and a virtual card id with a cardInventoryKey for an upgrade.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class UpgradeCardRequest {
    @SerializedName("cardInventoryKey")
    var cardInventoryKey: Int? = null
    @SerializedName("oldCardId")
    var oldCardId: String? = null
    @SerializedName("virtualCardId")
    var virtualCardId: String? = null
}
