/*
 * Holds one pay period's accrual, rate, transfer-limit and pay-date values as Gson reads them,
 * with each field bound to its JSON key through @SerializedName. The class has an implicit no-arg
 * constructor, so Gson builds it with the declared defaults, and a key missing from the JSON
 * leaves its field null, or false for the two Booleans. Nearly every field has a private setter,
 * so outside code can read the fields but never assign them. transferEligible and
 * reasonForZeroBalance have no accessor at all and can only be seen through equals, hashCode and
 * toString, which together give value semantics over all 28 fields in declared order.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class PayPeriod {
    /**
     * The period bounds stay as raw JSON strings, so no date parsing happens here and nothing
     * checks that the start comes before the end.
     */
    @SerializedName("accrualPeriodStart")
    var accrualPeriodStart: String? = null
        private set

    @SerializedName("accrualPeriodEnd")
    var accrualPeriodEnd: String? = null
        private set

    /**
     * Null means the key was absent, which is not the same as a balance of 0.0, so callers must
     * handle both cases.
     */
    @SerializedName("accrualBalance")
    var accrualBalance: Double? = null
        private set

    /**
     * As a non-null Boolean this defaults to false, so a response without this key reads the same
     * as one that marks the period ineligible.
     */
    @SerializedName("transferEligible")
    private var transferEligible: Boolean = false

    /**
     * Private with no getter, so its value only appears in toString and only affects equality and
     * hashing.
     */
    @SerializedName("reasonForZeroBalance")
    private var reasonForZeroBalance: String? = null

    /**
     * hourlyRate and calculatedRate are text while hoursThisPeriod is a Double, so callers must
     * parse the rates before doing any arithmetic with the hours.
     */
    @SerializedName("hourlyRate")
    var hourlyRate: String? = null
        private set

    @SerializedName("calculatedRate")
    var calculatedRate: String? = null
        private set

    @SerializedName("hoursThisPeriod")
    var hoursThisPeriod: Double? = null
        private set

    @SerializedName("accrualSubtotal")
    var accrualSubtotal: Double? = null
        private set

    @SerializedName("companyPolicyPercentage")
    var companyPolicyPercentage: Double? = null
        private set

    /**
     * policySubtotal and totalAdvanced are text, unlike the Double accrualSubtotal, so comparing
     * them numerically needs a parse first.
     */
    @SerializedName("policySubtotal")
    var policySubtotal: String? = null
        private set

    @SerializedName("totalAdvanced")
    var totalAdvanced: String? = null
        private set

    @SerializedName("minTransferAmount")
    var minTransferAmount: Double? = null
        private set

    @SerializedName("lastDayToTransfer")
    var lastDayToTransfer: String? = null
        private set

    /**
     * The count/max pairs for period, month, year and day are each nullable on their own, and
     * nothing here enforces that a count stays at or below its max.
     */
    @SerializedName("currentPeriodCount")
    var currentPeriodCount: Int? = null
        private set

    @SerializedName("currentPeriodMax")
    var currentPeriodMax: Int? = null
        private set

    @SerializedName("currentMonthCount")
    var currentMonthCount: Int? = null
        private set

    @SerializedName("currentMonthMax")
    var currentMonthMax: Int? = null
        private set

    @SerializedName("currentYearCount")
    var currentYearCount: Int? = null
        private set

    @SerializedName("currentYearMax")
    var currentYearMax: Int? = null
        private set

    @SerializedName("payDate")
    var payDate: String? = null
        private set

    /**
     * Like transferEligible, this defaults to false when the key is missing.
     */
    @SerializedName("maxFailedTransfersReached")
    var maxFailedTransfersReached: Boolean = false
        private set

    @SerializedName("currentDayCount")
    var currentDayCount: Int? = null
        private set

    @SerializedName("currentDayMax")
    var currentDayMax: Int? = null
        private set

    /**
     * The daily and period amount fields are Int, unlike the Double amounts above, so they hold
     * only whole numbers.
     */
    @SerializedName("currentDayAmount")
    var currentDayAmount: Int? = null
        private set

    @SerializedName("currentDayAmountMax")
    var currentDayAmountMax: Int? = null
        private set

    @SerializedName("currentPeriodAmount")
    var currentPeriodAmount: Int? = null
        private set

    @SerializedName("currentPeriodAmountMax")
    var currentPeriodAmountMax: Int? = null
        private set

    /**
     * Returns false at the first field that differs, checking fields in declared order. Two nulls
     * count as equal, but null never matches a value such as 0 or 0.0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPeriod) return false
        if (accrualPeriodStart != other.accrualPeriodStart) return false
        if (accrualPeriodEnd != other.accrualPeriodEnd) return false
        if (accrualBalance != other.accrualBalance) return false
        if (transferEligible != other.transferEligible) return false
        if (reasonForZeroBalance != other.reasonForZeroBalance) return false
        if (hourlyRate != other.hourlyRate) return false
        if (calculatedRate != other.calculatedRate) return false
        if (hoursThisPeriod != other.hoursThisPeriod) return false
        if (accrualSubtotal != other.accrualSubtotal) return false
        if (companyPolicyPercentage != other.companyPolicyPercentage) return false
        if (policySubtotal != other.policySubtotal) return false
        if (totalAdvanced != other.totalAdvanced) return false
        if (minTransferAmount != other.minTransferAmount) return false
        if (lastDayToTransfer != other.lastDayToTransfer) return false
        if (currentPeriodCount != other.currentPeriodCount) return false
        if (currentPeriodMax != other.currentPeriodMax) return false
        if (currentMonthCount != other.currentMonthCount) return false
        if (currentMonthMax != other.currentMonthMax) return false
        if (currentYearCount != other.currentYearCount) return false
        if (currentYearMax != other.currentYearMax) return false
        if (payDate != other.payDate) return false
        if (maxFailedTransfersReached != other.maxFailedTransfersReached) return false
        if (currentDayCount != other.currentDayCount) return false
        if (currentDayMax != other.currentDayMax) return false
        if (currentDayAmount != other.currentDayAmount) return false
        if (currentDayAmountMax != other.currentDayAmountMax) return false
        if (currentPeriodAmount != other.currentPeriodAmount) return false
        if (currentPeriodAmountMax != other.currentPeriodAmountMax) return false
        return true
    }

    /**
     * Folds each field in with the 31-multiplier scheme, using 0 for null and 1 or 0 for the
     * Booleans. It covers the same 28 fields as equals, so equal instances always get the same
     * hash, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = accrualPeriodStart?.hashCode() ?: 0
        result = 31 * result + (accrualPeriodEnd?.hashCode() ?: 0)
        result = 31 * result + (accrualBalance?.hashCode() ?: 0)
        result = 31 * result + (if (transferEligible) 1 else 0)
        result = 31 * result + (reasonForZeroBalance?.hashCode() ?: 0)
        result = 31 * result + (hourlyRate?.hashCode() ?: 0)
        result = 31 * result + (calculatedRate?.hashCode() ?: 0)
        result = 31 * result + (hoursThisPeriod?.hashCode() ?: 0)
        result = 31 * result + (accrualSubtotal?.hashCode() ?: 0)
        result = 31 * result + (companyPolicyPercentage?.hashCode() ?: 0)
        result = 31 * result + (policySubtotal?.hashCode() ?: 0)
        result = 31 * result + (totalAdvanced?.hashCode() ?: 0)
        result = 31 * result + (minTransferAmount?.hashCode() ?: 0)
        result = 31 * result + (lastDayToTransfer?.hashCode() ?: 0)
        result = 31 * result + (currentPeriodCount?.hashCode() ?: 0)
        result = 31 * result + (currentPeriodMax?.hashCode() ?: 0)
        result = 31 * result + (currentMonthCount?.hashCode() ?: 0)
        result = 31 * result + (currentMonthMax?.hashCode() ?: 0)
        result = 31 * result + (currentYearCount?.hashCode() ?: 0)
        result = 31 * result + (currentYearMax?.hashCode() ?: 0)
        result = 31 * result + (payDate?.hashCode() ?: 0)
        result = 31 * result + (if (maxFailedTransfersReached) 1 else 0)
        result = 31 * result + (currentDayCount?.hashCode() ?: 0)
        result = 31 * result + (currentDayMax?.hashCode() ?: 0)
        result = 31 * result + (currentDayAmount?.hashCode() ?: 0)
        result = 31 * result + (currentDayAmountMax?.hashCode() ?: 0)
        result = 31 * result + (currentPeriodAmount?.hashCode() ?: 0)
        result = 31 * result + (currentPeriodAmountMax?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the two private fields, making this the only text view of transferEligible and
     * reasonForZeroBalance; null fields print as "null".
     */
    override fun toString(): String {
        return "PayPeriod(accrualPeriodStart=$accrualPeriodStart, accrualPeriodEnd=$accrualPeriodEnd, " +
                "accrualBalance=$accrualBalance, transferEligible=$transferEligible, " +
                "reasonForZeroBalance=$reasonForZeroBalance, hourlyRate=$hourlyRate, " +
                "calculatedRate=$calculatedRate, hoursThisPeriod=$hoursThisPeriod, " +
                "accrualSubtotal=$accrualSubtotal, companyPolicyPercentage=$companyPolicyPercentage, " +
                "policySubtotal=$policySubtotal, totalAdvanced=$totalAdvanced, " +
                "minTransferAmount=$minTransferAmount, lastDayToTransfer=$lastDayToTransfer, " +
                "currentPeriodCount=$currentPeriodCount, currentPeriodMax=$currentPeriodMax, " +
                "currentMonthCount=$currentMonthCount, currentMonthMax=$currentMonthMax, " +
                "currentYearCount=$currentYearCount, currentYearMax=$currentYearMax, " +
                "payDate=$payDate, maxFailedTransfersReached=$maxFailedTransfersReached, " +
                "currentDayCount=$currentDayCount, currentDayMax=$currentDayMax, " +
                "currentDayAmount=$currentDayAmount, currentDayAmountMax=$currentDayAmountMax, " +
                "currentPeriodAmount=$currentPeriodAmount, currentPeriodAmountMax=$currentPeriodAmountMax)"
    }
}
