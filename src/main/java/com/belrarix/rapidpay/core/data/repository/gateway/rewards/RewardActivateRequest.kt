/*
 * Gson-serialized request body for activating one offer, naming the customer by Identifier and the
 * offer by offerId as a string.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class RewardActivateRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("offerId")
    var offerId: String? = null

    /**
     * Preset defaults are sent as they are unless a caller overwrites them; RewardOffersRequest
     * presets the same channel and location values.
     */
    @SerializedName("channel")
    var channel: String? = "7"

    @SerializedName("location")
    var location: String? = "8"

    @SerializedName("displayType")
    var displayType: String? = "offer"
}
