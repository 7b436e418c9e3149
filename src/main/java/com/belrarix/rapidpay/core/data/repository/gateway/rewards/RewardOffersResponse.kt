/*
 * Gson-mapped envelope of the reward offers reply, extending BaseResponse. Unlike the other reward
 * envelopes, it has no message or exception fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class RewardOffersResponse : BaseResponse() {

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null

    /**
     * The Rewards aggregate holding the enrollment, offers, redemptions and counts.
     */
    @SerializedName("data")
    var data: Rewards? = null

    /**
     * A plain string here, not the FsvError list that Rewards carries under the same key.
     */
    @SerializedName("errors")
    var errors: String? = null

}
