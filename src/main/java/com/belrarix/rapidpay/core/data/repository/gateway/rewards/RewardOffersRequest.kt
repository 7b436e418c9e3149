/*
 * Gson-serialized request body for fetching reward offers: the Identifier, an offerStates filter
 * held as one string, and channel and location preset to the same values as RewardActivateRequest.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class RewardOffersRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("offerStates")
    var offerStates: String? = null

    @SerializedName("channel")
    var channel: String? = "7"

    @SerializedName("location")
    var location: String? = "8"
}
