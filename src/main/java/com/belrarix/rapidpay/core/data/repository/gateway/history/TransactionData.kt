/*
 * One transaction row from the history reply. It implements java.io.Serializable and holds only
 * Strings, Ints and Booleans, so a whole row can go through Java serialization. Amounts, fees and
 * dates arrive as Strings and are not parsed here. Fields marked private have no accessor, so only
 * Gson writes them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TransactionData : Serializable {
    @SerializedName("accountNumber")
    var accountNumber: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("createDate")
    private val createDate: String? = null

    @SerializedName("externalTransferToken")
    private val externalTransferToken: String? = null

    @SerializedName("localTimeZoneTransactionInitialDate")
    val localTimeZoneTransactionInitialDate: String? = null

    @SerializedName("localTimeZoneTransactionProcessDate")
    val localTimeZoneTransactionProcessDate: String? = null

    @SerializedName("locationName")
    val locationName: String? = null

    @SerializedName("paymentType")
    var paymentType: String? = null

    /**
     * Non-null Int fields are primitive: a missing or null key leaves 0 here, and the same holds
     * for payoutTransferKey and refundStatusKey.
     */
    @SerializedName("paymentTypeKey")
    val paymentTypeKey = 0

    @SerializedName("payoutTransferKey")
    val payoutTransferKey = 0

    @SerializedName("payoutType")
    val payoutType: String? = null

    @SerializedName("reason")
    private val reason: String? = null

    @SerializedName("recipientFee")
    val recipientFee: String? = null

    @SerializedName("refundStatus")
    private val refundStatus: String? = null

    @SerializedName("refundStatusKey")
    val refundStatusKey = 0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("transactionDate")
    private val transactionDate: String? = null

    @SerializedName("transactionInitialDate")
    private val transactionInitialDate: String? = null

    @SerializedName("transactionProcessDate")
    private val transactionProcessDate: String? = null

    @SerializedName("transferId")
    val transferId: String? = null

    @SerializedName("transferStatusTypeKey")
    private val transferStatusTypeKey: Int? = null

    @SerializedName("isOnDemandPay")
    private val isOnDemandPay: Boolean? = false

    /**
     * Nullable with a default: a missing key keeps 0, but an explicit JSON null sets it to null.
     */
    @SerializedName("cardBrandKey")
    val cardBrandKey: Int? = 0

    /**
     * Same rule: a reply with no cardBrand key gives "Unknown", while "cardBrand": null gives
     * null.
     */
    @SerializedName("cardBrand")
    private val cardBrand: String? = "Unknown"
}
