/*
 * Gson model of one fee table: feature flags plus the fee records.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fee

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Fee

class FeeTable {
    /**
     * Each flag starts as false through the no-arg constructor, so a key the JSON leaves out reads
     * as false rather than null.
     */
    @SerializedName("hasOnDemandFee")
    val hasOnDemandFee = false

    @SerializedName("hasOnDemandFeeCap")
    val hasOnDemandFeeCap = false

    @SerializedName("hasOnDemandTipsDisbursementFee")
    val hasOnDemandTipsDisbursementFee = false

    @SerializedName("hasOnDemandTipsFee")
    val hasOnDemandTipsFee = false

    @SerializedName("hasOnDemandTipsFeeCap")
    val hasOnDemandTipsFeeCap = false

    @SerializedName("hasOnDemandWagesDisbursementFee")
    val hasOnDemandWagesDisbursementFee = false

    @SerializedName("hasTipFee")
    val hasTipFee = false

    @SerializedName("hasWageDisbursementFee")
    val hasWageDisbursementFee = false

    /**
     * The JSON key is "feeRecords" but the property is fees; this list may be null.
     */
    @SerializedName("feeRecords")
    val fees : List<Fee>? = null
}
