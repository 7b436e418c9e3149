/*
 * Carries the inputs for submitting an on-demand payout. It shares most fields with
 * CalculateFeeRequest and adds language, disclosure, payday and recipient account. All properties
 * are mutable and nullable, so a caller fills in what it has before the object is serialized.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.payout

import com.google.gson.annotations.SerializedName

/**
 * languageTypeKey is the only property that defaults to 1 rather than null, so a request built
 * without setting it still carries 1.
 */
data class PayoutRequest(
    @SerializedName("accrualPeriodEnd") var accrualPeriodEnd: String? = null,
    @SerializedName("accrualPeriodStart") var accrualPeriodStart: String? = null,
    @SerializedName("amount") var amount: Double? = null,
    @SerializedName("currentPeriodTransactionMax") var currentPeriodTransactionMax: Int? = null,
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("divisionKey") var divisionKey: Int? = null,
    @SerializedName("isSameDayAch") var isSameDayAch: Boolean? = null,
    @SerializedName("linkToken") var linkToken: String? = null,
    @SerializedName("languageTypeKey") var languageTypeKey: Int? = 1,
    @SerializedName("organizationKey") var organizationKey: Int? = null,
    @SerializedName("disclosureKey") var disclosureKey: Int? = null,
    @SerializedName("paymentTypeKey") var paymentTypeKey: Int? = null,
    @SerializedName("payday") var payday: String? = null,
    @SerializedName("recipientAccountKey") var recipientAccountKey: Int? = null
)
