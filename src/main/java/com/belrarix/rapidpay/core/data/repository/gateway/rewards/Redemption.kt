/*
 * Gson-mapped record of one earned reward, listed in Rewards.redemptions; every field is nullable
 * and stays null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName

class Redemption {

    /**
     * Numeric ids are read as Long, but sourceTransactionId below is a string.
     */
    @SerializedName("redemptionId")
    var redemptionId: Long? = null

    @SerializedName("customerId")
    var customerId: Long? = null

    @SerializedName("accountId")
    var accountId: Long? = null

    @SerializedName("sourceTransactionId")
    var sourceTransactionId: String? = null

    @SerializedName("transactionId")
    var transactionId: Long? = null

    @SerializedName("earnedAmount")
    var earnedAmount: Double? = null

    /**
     * Kept as raw text, like rewardSettlementRunDate.
     */
    @SerializedName("earnedDate")
    var earnedDate: String? = null

    @SerializedName("isMyReward")
    var isMyReward: Boolean? = null

    /**
     * Full nested offer object, kept alongside the separate offerId field; the two are filled
     * independently from their own keys.
     */
    @SerializedName("offer")
    var offer: Offers? = null

    @SerializedName("offerId")
    var offerId: Long? = null

    @SerializedName("paidAccountId")
    var paidAccountId: Long? = null

    @SerializedName("redeemingTransactionAmount")
    var redeemingTransactionAmount: Double? = null

    @SerializedName("rewardSettlementRunDate")
    var rewardSettlementRunDate: String? = null

    @SerializedName("thankYouMessage")
    var thankYouMessage: String? = null
}
