/*
 * Billpay Data payload reporting a fee. feeAmount is a nullable Double, errors and fault report
 * problems, and feeWaiver and resultCode are private with no accessors. A missing feeAmount key
 * leaves it null rather than zero.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    @SerializedName("errors")
    val errors: List<FsvError>? = null
    @SerializedName("fault")
    val fault: FsvFault? = null
    @SerializedName("feeAmount")
    val feeAmount: Double? = null
    @SerializedName("feeWaiver")
    private var feeWaiver: Boolean? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
}
