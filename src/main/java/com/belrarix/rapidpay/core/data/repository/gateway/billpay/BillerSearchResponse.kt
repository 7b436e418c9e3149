/*
 * Gateway reply to a biller search with BillerData in data, parsed by Gson on top of BaseResponse.
 * Callers can read data, responseCode, responseDetailCode and responseDetailDescription; errors
 * and responseDescription are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class BillerSearchResponse : BaseResponse(){
    @SerializedName("data")
    val data: BillerData? = null
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
