/*
 * Holds the payload of a card transaction response: posted and pending activity lists, fee totals
 * for the previous month and the year to date, and any errors or fault the service reports.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    /**
     * Each entry carries a message and detailed reasons, and the list is null when the key is
     * absent.
     */
    @SerializedName("errors")
    val errors: List<Warnings>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("pendingActivities")
    val pendingActivities: PendingActivities? = null

    @SerializedName("postedActivities")
    val postedActivities: PostedActivities? = null

    @SerializedName("previousMonthFees")
    val previousMonthFees: Double? = null

    @SerializedName("yearToDateFees")
    val yearToDateFees: Double? = null
}
