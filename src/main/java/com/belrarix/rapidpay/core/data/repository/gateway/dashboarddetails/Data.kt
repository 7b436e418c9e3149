/*
 * Card payload of the dashboard details reply, filled by Gson and marked Serializable. Nested
 * lists hold replacement-chain entries and cardholder features, while errors and fault carry the
 * FsvError and FsvFault types from the alerts package. Every field has an initializer, and Gson
 * uses the no-arg constructor, so any key missing from the JSON keeps null, false or 0.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault
import java.io.Serializable

class Data : Serializable {

    @SerializedName("brandName")
    var brandName: String? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    var cardNumber: String? = null

    @SerializedName("cardReplacementChain")
    var cardReplacementChain: List<CardReplacementChain>? = null

    @SerializedName("cardStatus")
    var cardStatus: String? = null

    @SerializedName("cardType")
    var cardType: String? = null

    @SerializedName("cardholderFeatures")
    var cardholderFeatures: List<CardholderFeatures>? = null

    @SerializedName("clientProgramId")
    var clientProgramId: String? = null

    @SerializedName("clientProgramName")
    private var clientProgramName: String? = null

    /**
     * Balances arrive as text and must be parsed by the reader, unlike
     * minimumBalanceToOpenSavings, which is already a Double.
     */
    @SerializedName("currentBalance")
    var currentBalance: String? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    /**
     * Non-null Boolean compiles to a primitive, so a missing key or a JSON null both leave it
     * false.
     */
    @SerializedName("isSavingsEnrollmentEligible")
    var isSavingsEnrollmentEligible: Boolean = false

    /**
     * Starts at 0 rather than null: an absent key reads as 0, while an explicit JSON null sets it
     * to null.
     */
    @SerializedName("issuingBankId")
    var issuingBankId: Int? = 0

    @SerializedName("minimumBalanceToOpenSavings")
    var minimumBalanceToOpenSavings: Double? = null

    @SerializedName("programId")
    var programId: String? = null

    @SerializedName("programName")
    var programName: String? = null

    @SerializedName("savingsAccountStatus")
    var savingsAccountStatus: String? = null

    @SerializedName("savingsBalance")
    var savingsBalance: String? = null

    @SerializedName("savingsReopenDate")
    var savingsReopenDate: String? = null
}
