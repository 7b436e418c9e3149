/*
 * Gson-mapped summary of one tips pay period. The accrual window, pay date and transfer deadline
 * are kept as strings, alongside the balances, transfer counts and eligibility flags.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only the three period dates, lastDayToTransfer, tipsAvailable and maxFailedTransfersReached can
 * be read from outside. The private values still count in the generated equals, hashCode, toString
 * and copy. Every parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * payload without maxFailedTransfersReached leaves it false.
 */
data class TipsPayPeriod(
    @SerializedName("accrualPeriodStart")
    var accrualPeriodStart: String? = null,
    @SerializedName("accrualPeriodEnd")
    var accrualPeriodEnd: String? = null,
    @SerializedName("payDate")
    var payDate: String? = null,
    @SerializedName("reasonForZeroBalance")
    private var reasonForZeroBalance: String? = null,
    @SerializedName("tipsAccrualBalance")
    private var tipsAccrualBalance: Double? = null,
    @SerializedName("tipsTransferEligible")
    private var tipsTransferEligible: Boolean? = null,
    @SerializedName("tipsRecommendedPeriod")
    private var tipsRecommendedPeriod: Double? = null,
    @SerializedName("tipsAdvanced")
    private var tipsAdvanced: Double? = null,
    @SerializedName("tipsAvailable")
    var tipsAvailable: Double? = null,
    @SerializedName("tipsRecommended")
    private var tipsRecommended: Double? = null,
    @SerializedName("lastDayToTransfer")
    var lastDayToTransfer: String? = null,
    @SerializedName("currentPeriodTransferCount")
    private var currentPeriodTransferCount: Int? = null,
    @SerializedName("maxFailedTransfersReached")
    var maxFailedTransfersReached: Boolean = false
) {
}
