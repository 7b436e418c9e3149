/*
 * Payload of a biller search: the matching BillerSearchDirectory entries and any FsvError list,
 * each null when its key is absent. moreResults defaults to false and is private, as is
 * resultCode.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError

class BillerData {
    @SerializedName("billerDirectory")
    val billerDirectory: List<BillerSearchDirectory>? = null
    @SerializedName("errors")
    val errors: List<FsvError>? = null
    @SerializedName("moreResults")
    private var moreResults: Boolean = false
    @SerializedName("resultCode")
    private var resultCode: String? = null
}
