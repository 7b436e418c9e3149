/*
 * Holds posted transaction rows plus the service's paging figures for them, in the same shape as
 * the pending activities.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class PostedActivities {
    @SerializedName("cardTransactionHistory")
    val cardTransactionHistory: List<CardTransactionHistory>? = null

    @SerializedName("pagination")
    private val pagination: TransactionPagination? = null
}
