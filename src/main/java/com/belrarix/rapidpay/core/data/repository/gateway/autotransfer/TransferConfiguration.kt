/*
 * Holds one transfer rule, shared by the card-to-bank lists, the card-to-card lists and the
 * card-to-savings slots. Every field is a mutable, nullable var, so the same type is read from
 * responses and filled in for update requests.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class TransferConfiguration : Serializable {

    @SerializedName("accountName")
    var accountName: String? = null

    @SerializedName("accountType")
    var accountType: String? = null

    /**
     * Each code is kept as a string next to its readable counterpart, accountType here and
     * frequencyType below.
     */
    @SerializedName("accountTypeCode")
    var accountTypeCode: String? = null

    @SerializedName("action")
    var action: String? = null

    /**
     * This is a boxed Double, so a missing amount stays null instead of becoming 0.0. Read it
     * together with amountUnit.
     */
    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("amountUnit")
    var amountUnit: String? = null

    @SerializedName("bankAccountNumber")
    var bankAccountNumber: String? = null

    @SerializedName("frequencyDays")
    var frequencyDays: Int? = null

    @SerializedName("frequencyType")
    var frequencyType: String? = null

    @SerializedName("frequencyTypeCode")
    var frequencyTypeCode: String? = null

    /**
     * priority and frequencyDays are boxed Ints, so an absent value stays null rather than
     * becoming 0.
     */
    @SerializedName("priority")
    var priority: Int? = null

    @SerializedName("recipientCardNumber")
    var recipientCardNumber: String? = null

    @SerializedName("recipientLastName")
    var recipientLastName: String? = null

    @SerializedName("routingNumber")
    var routingNumber: String? = null

    @SerializedName("rowNumber")
    var rowNumber: String? = null
}
