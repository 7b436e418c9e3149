/*
 * One delivery option with its fee, parsed from the expeditedDeliveryFees list of
 * ReplaceOrExpediteFee; only deliveryType and fee can be read from outside.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ExpediteFee {
    @SerializedName("deliveryDate")
    private var deliveryDate: String? = null
    /**
     * The Specified flags are read from the reply but kept private.
     */
    @SerializedName("deliveryDateSpecified")
    private var deliveryDateSpecified: Boolean? = null
    @SerializedName("deliveryType")
    val deliveryType: String? = null
    @SerializedName("deliveryTypeSpecified")
    private var deliveryTypeSpecified: Boolean? = null
    @SerializedName("fee")
    val fee: Double? = null
    @SerializedName("feeSpecified")
    private var feeSpecified: Boolean? = null
}
