/*
 * Holds the fee text for one payment type as parsed from JSON by Gson. Each property is bound to
 * the key of the same name.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves null.
 * Only paymentTypeKey is numeric; the rest are display strings.
 */
data class Fee(

    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null,

    @SerializedName("paymentType")
    var paymentType: String? = null,

    @SerializedName("disbursementFeeDescription")
    var disbursementFeeDescription: String? = null,

    @SerializedName("onDemandDisbursementFeeDescription")
    var onDemandDisbursementFeeDescription: String? = null,

    @SerializedName("onDemandFeeDescription")
    var onDemandFeeDescription: String? = null,

    @SerializedName("onDemandFeeCapDescription")
    var onDemandFeeCapDescription: String? = null,

    @SerializedName("tipFeeDescription")
    var tipFeeDescription: String? = null,

    @SerializedName("onDemandDisbursementTipsFeeDescription")
    var onDemandDisbursementTipsFeeDescription: String? = null,

    @SerializedName("onDemandTipsFeeDescription")
    var onDemandTipsFeeDescription: String? = null,

    @SerializedName("onDemandTipsFeeCapDescription")
    var onDemandTipsFeeCapDescription: String? = null
)
