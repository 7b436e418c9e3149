/*
 * Holds the time window for a card transaction query, given either as a date range or as a
 * month-and-year string.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class ActivityPeriod {
    @SerializedName("dateRange")
    var dateRange: DateRange? = null

    @SerializedName("monthAndYear")
    var monthAndYear: String? = null
}
