/*
 * Gson-mapped single offer, used for the displayOffers and expiredOffers lists in Rewards and
 * nested inside each Redemption.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName

class Offers {

    /**
     * All dates in this class are kept as raw strings; nothing here parses them.
     */
    @SerializedName("activatedDate")
    var activatedDate: String? = null

    @SerializedName("daysLeft")
    var daysLeft: Int? = null

    @SerializedName("endDate")
    var endDate: String? = null

    @SerializedName("imageURL")
    var imageURL: String? = null

    /**
     * Non-null, so an absent or JSON-null key reads as false.
     */
    @SerializedName("isPercentageOffer")
    var isPercentageOffer: Boolean = false

    @SerializedName("merchantName")
    var merchantName: String? = null

    /**
     * An Int here, while Redemption.offerId is a Long and RewardActivateRequest.offerId is a
     * String, so values passed between them need converting.
     */
    @SerializedName("offerId")
    var offerId: Int? = null

    @SerializedName("offeredAmount")
    var offeredAmount: Double? = null

    @SerializedName("postMessage")
    var postMessage: String? = null

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("state")
    var state: String? = null
}
