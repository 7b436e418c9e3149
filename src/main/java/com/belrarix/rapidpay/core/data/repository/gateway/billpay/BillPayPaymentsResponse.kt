/*
 * Gateway reply carrying a BillPayPayment in data, parsed by Gson on top of BaseResponse. Of the
 * fields declared here, only data and the three response code and detail values are public. The
 * errors, message and responseDescription fields are private and have no accessors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class BillPayPaymentsResponse : BaseResponse(){
    @SerializedName("data")
    val data: BillPayPayment? = null
    @SerializedName("errors")
    private var errors: String? = null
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
