/*
 * Describes one card transaction as the service returns it: amounts, fees, merchant, reference,
 * running balance, order and time. It implements Serializable so a whole row can go through Java
 * serialization. Every mapped field is a nullable val, so a key missing from the JSON leaves that
 * field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CardTransactionHistory : Serializable {
    @SerializedName("absoluteTotalAmount")
    private val absoluteTotalAmount: Double? = null

    @SerializedName("baseAmount")
    val baseAmount: Double? = null

    @SerializedName("merchantName")
    val merchantName: String? = null

    @SerializedName("reference")

    val reference: String? = null

    @SerializedName("runningBalance")
    val runningBalance: Double? = null

    /**
     * The sequence is a nullable Long, so callers that order rows by it must handle null.
     */
    @SerializedName("sequence")
    val sequence: Long? = null

    @SerializedName("totalAmount")
    val totalAmount: Double? = null

    @SerializedName("totalFees")
    val totalFees: Double? = null

    @SerializedName("transTypeDesc")
    val transTypeDesc: String? = null

    /**
     * The date and time stays the raw string from the JSON, and nothing here parses it.
     */
    @SerializedName("transactionDateTime")
    val transactionDateTime: String? = null

    // use this to identify if transaction data is for posted or pending, set default to posted as value
    private var isPostedActivity = true
}
