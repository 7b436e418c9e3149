/*
 * Gateway reply whose data is a billpay Data object holding a fee amount, a fault and errors,
 * parsed by Gson on top of BaseResponse. The public fields are data, responseCode,
 * responseDetailCode and responseDetailDescription. The errors, exception, message, description
 * and stack trace strings are private and have no accessors. A key absent from the JSON leaves its
 * field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class BillPayResponse : BaseResponse(){
    @SerializedName("data")
    val data: Data? = null
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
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
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
