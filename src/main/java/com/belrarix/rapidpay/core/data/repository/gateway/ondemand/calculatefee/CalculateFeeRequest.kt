/*
 * Carries the inputs for an on-demand fee calculation as a mutable object that Gson maps through
 * the JSON keys given in each annotation. Every field is nullable and defaults to null, so callers
 * set only what they have.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.calculatefee

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and
 * CalculateFeeRequest() builds an empty request to fill in.
 */
data class CalculateFeeRequest(
    @SerializedName("accrualPeriodEnd") var accrualPeriodEnd: String? = null,
    @SerializedName("accrualPeriodStart") var accrualPeriodStart: String? = null,
    @SerializedName("amount") var amount: Double? = null,
    @SerializedName("currentPeriodTransactionMax") var currentPeriodTransactionMax: Int? = null,
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("isSameDayAch") var isSameDayAch: Boolean? = null,
    @SerializedName("divisionKey") var divisionKey: Int? = null,
    @SerializedName("linkToken") var linkToken: String? = null,
    @SerializedName("organizationKey") var organizationKey: Int? = null,
    @SerializedName("paymentTypeKey") var paymentTypeKey: Int? = null,
    @SerializedName("OnDemandPayoutType") var OnDemandPayoutType: Int? = null
)
