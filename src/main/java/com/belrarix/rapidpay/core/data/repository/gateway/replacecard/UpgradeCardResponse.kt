/*
 * Gson target for the upgrade reply; data and responseDescription are private, so callers see only
 * the code fields and what BaseResponse adds.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class UpgradeCardResponse : BaseResponse() {
    /**
     * Holds an UpgradeCard, whose own fields are private too.
     */
    @SerializedName("data")
    private var data: UpgradeCard? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
