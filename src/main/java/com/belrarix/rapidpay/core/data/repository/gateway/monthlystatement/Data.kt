/*
 * Holds the body of a monthly statement as Gson builds it from JSON: card identity, the opening
 * and closing balances, four lists of posted entries each with its own total, fee figures, and any
 * errors or fault the gateway returned. Gson fills the fields by reflection, so the private
 * setters only stop other Kotlin code from changing a parsed statement. A key missing from the
 * JSON leaves the default below in place, which is null for every object and false or true for the
 * flags.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("cardNumber")
    var cardNumber: String? = null
        private set

    /**
     * The JSON key is all lower case and Gson matches it exactly, unlike the cardId key that
     * MonthlyStatementRequest sends.
     */
    @SerializedName("cardid")
    var cardid: String? = null
        private set

    @SerializedName("endDateSpecified")
    private var endDateSpecified: Boolean = false

    @SerializedName("startDateSpecified")
    private var startDateSpecified: Boolean = false

    @SerializedName("statementPeriod")
    private var statementPeriod: String? = null

    @SerializedName("updateDate")
    private var updateDate: String? = null

    @SerializedName("beginningBalance")
    var beginningBalance: Double? = null
        private set

    /**
     * Defaults to true, while endDateSpecified and endingBalanceSpecified default to false; Gson
     * keeps these defaults when the key is absent.
     */
    @SerializedName("beginningBalanceSpecified")
    private var beginningBalanceSpecified: Boolean = true

    @SerializedName("currentMonthFees")
    var currentMonthFees: Double? = null
        private set

    @SerializedName("debitsPosted")
    var debitsPosted: List<MonthlyStatementFee>? = null
        private set

    @SerializedName("endingBalance")
    var endingBalance: Double? = null
        private set

    @SerializedName("endingBalanceSpecified")
    private var endingBalanceSpecified: Boolean = false

    @SerializedName("errors")
    var errors: List<FsvError>? = null
        private set

    @SerializedName("fault")
    var fault: FsvFault? = null
        private set

    @SerializedName("feesPosted")
    var feesPosted: List<MonthlyStatementFee>? = null
        private set

    @SerializedName("holdsAndReleasesOnFunds")
    var holdsAndReleasesOnFunds: List<MonthlyStatementFee>? = null
        private set

    @SerializedName("paymentsAndCreditsPosted")
    var paymentsAndCreditsPosted: List<MonthlyStatementFee>? = null
        private set

    @SerializedName("previousMonthFees")
    var previousMonthFees: Double? = null
        private set

    @SerializedName("totalDebitsPosted")
    var totalDebitsPosted: Double? = null
        private set

    @SerializedName("totalHoldsAndReleasesOnFunds")
    var totalHoldsAndReleasesOnFunds: Double? = null
        private set

    @SerializedName("totalPaymentsAndCreditsPosted")
    var totalPaymentsAndCreditsPosted: Double? = null
        private set

    @SerializedName("totalPaymentsAndCreditsPostedSpecified")
    private var totalPaymentsAndCreditsPostedSpecified: Boolean = true

    @SerializedName("yearToDateFees")
    var yearToDateFees: Double? = null
        private set

}
