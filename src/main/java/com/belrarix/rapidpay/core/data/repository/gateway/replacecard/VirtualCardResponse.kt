/*
 * Gson target for the virtual card reply: data holds a VirtualCard, and responseDescription is
 * parsed but private, leaving the code fields and BaseResponse members for callers.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class VirtualCardResponse : BaseResponse() {
    @SerializedName("data")
    val data: VirtualCard? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
