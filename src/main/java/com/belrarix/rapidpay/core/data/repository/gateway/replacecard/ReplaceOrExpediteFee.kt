/*
 * Fee quote from the replacement fee reply: cancelReplaceFee as text, expedited delivery options,
 * a waiver flag and messages.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ReplaceOrExpediteFee {
    @SerializedName("cancelReplaceFee")
    val cancelReplaceFee: String? = null
    /**
     * Each entry is one ExpediteFee with its delivery type and fee.
     */
    @SerializedName("expeditedDeliveryFees")
    val expeditedDeliveryFees: List<ExpediteFee>? = null
    @SerializedName("feeWaiver")
    val feeWaiver: Boolean? = null
    @SerializedName("feeWaiverSpecified")
    private var feeWaiverSpecified: Boolean? = null
    @SerializedName("message")
    val message: List<FsvMessage>? = null
    @SerializedName("responseStatus")
    private var responseStatus: String? = null
    @SerializedName("responseStatusSpecified")
    private var responseStatusSpecified: Boolean? = null
}
