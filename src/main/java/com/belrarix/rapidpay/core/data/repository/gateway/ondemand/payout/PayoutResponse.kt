/*
 * Wraps a payout reply: the Payout record under data, plus response codes and a description, each
 * left null when the JSON lacks it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class PayoutResponse  : BaseResponse() {
    @SerializedName("data")
    val data: Payout? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
