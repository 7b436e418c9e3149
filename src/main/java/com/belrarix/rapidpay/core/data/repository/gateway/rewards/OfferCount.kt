/*
 * Gson-mapped per-state offer tallies read from Rewards.offerCount; each count is a nullable Int,
 * so a missing key reads as null, not zero.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName

class OfferCount {

    @SerializedName("activated")
    var activated: Int? = null

    @SerializedName("redeemed")
    var redeemed: Int? = null

    @SerializedName("expired")
    var expired: Int? = null

    @SerializedName("notActivated")
    var notActivated: Int? = null

    @SerializedName("parked")
    var parked: Int? = null
}
