/*
 * Gateway reply carrying EvaluatePaymentData in data, parsed by Gson on top of BaseResponse.
 * Callers can read data, responseCode, responseDetailCode and responseDetailDescription; message
 * and responseDescription are private and have no accessors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class EvaluatePaymentResponse: BaseResponse(){
    @SerializedName("data")
    val data: EvaluatePaymentData? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
