/*
 * Represents the data part of a payout reply, filled by Gson from the JSON keys named in each
 * annotation. The transfer limits are public, while the transfer identifiers and payment fields
 * are private and are set only by reflection.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout

import com.google.gson.annotations.SerializedName

class Payout {
    @SerializedName("accruedWageTransferLimits")
    val accruedWageTransferLimits: FlexWageLimits? = null

    /**
     * A private val like this one has no getter visible outside the class, so other code cannot
     * read it.
     */
    @SerializedName("partnerTransferId")
    private val partnerTransferId: String? = null

    @SerializedName("payment")
    private val payment: String? = null

    @SerializedName("paymentType")
    private val paymentType: String? = null

    @SerializedName("payoutPartnerAuthTransactionKey")
    private val payoutPartnerAuthTransactionKey: String? = null

    @SerializedName("payoutPartnerPendingTransactionKey")
    private val payoutPartnerPendingTransactionKey: String? = null

    @SerializedName("payoutPartnerPostTransactionKey")
    private val payoutPartnerPostTransactionKey: String? = null

    @SerializedName("payoutTransferKey")
    private val payoutTransferKey: String? = null

    @SerializedName("transactionReferenceNumber")
    private val transactionReferenceNumber: String? = null
}
