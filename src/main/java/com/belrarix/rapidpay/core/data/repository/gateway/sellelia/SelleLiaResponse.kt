/*
 * Gson target holding a cashSelleLia list of CashSelleLia entries and a private integer
 * userDetailKey; each stays null when its key is missing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sellelia

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SelleLiaResponse : BaseResponse() {
    @SerializedName("cashSelleLia")
    val cashSelleLia: List<CashSelleLia>? = null

    @SerializedName("userDetailKey")
    private val userDetailKey: Int? = null
}
