package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the recipient's disbursement and transaction fees from JSON as nullable strings rather
 * than numbers.
 */
data class OnDemandFeeDetail(
    @SerializedName("recipientDisbursementFee")
    var recipientDisbursementFee: String? = null,
    @SerializedName("recipientTransactionFee")
    var recipientTransactionFee: String? = null,
)
