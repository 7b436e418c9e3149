/*
 * Envelope that Gson parses for a process-payment call, extending BaseResponse with the
 * ProcessPaymentData payload and with numeric and text response codes.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ProcessPaymentResponse : BaseResponse() {
    @SerializedName("data")
    var data: ProcessPaymentData? = null
    @SerializedName("message")
    private var message: String? = null
    /**
     * Boxed Int that stays null when the key is missing; a value that cannot be read as an integer
     * makes Gson throw instead.
     */
    @SerializedName("responseCode")
    var responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
}
