/*
 * One card's balance entry: available balance, savings status and savings balance, card brand and
 * last four digits, parsed by Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName

class CardBalance {

    @SerializedName("cardId")
    private val cardId: String? = null

    @SerializedName(value = "availableCardBalance")
    val availableCardBalance: Double? = null

    @SerializedName(value = "savingsAccountStatus")
    val savingsAccountStatus: String? = null

    /**
     * False when the key is absent.
     */
    @SerializedName("isSavingsEnrollmentEligible")
    private val isSavingsEnrollmentEligible: Boolean = false

    /**
     * A var, unlike its neighbours, so it can be reassigned after parsing.
     */
    @SerializedName(value = "last4CardNumber")
    var last4CardNumber: String? = null

    @SerializedName("cardBrand")
    val cardBrand: String? = null

    @SerializedName(value = "savingBalance")
    val savingBalance: Double? = null
}
