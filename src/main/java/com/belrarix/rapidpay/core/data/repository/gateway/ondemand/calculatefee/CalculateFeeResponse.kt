/*
 * Holds the fee-calculation reply as Gson maps it: the fee detail under data, plus numeric and
 * text response codes, each left null when the JSON omits its key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.OnDemandFeeDetail

class CalculateFeeResponse : BaseResponse() {
    @SerializedName("data")
    val data: OnDemandFeeDetail? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
