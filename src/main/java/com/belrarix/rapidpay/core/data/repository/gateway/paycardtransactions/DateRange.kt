/*
 * Holds the start and end of a query window as strings, and nothing here checks their format.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class DateRange {
    @SerializedName("endDate")
    var endDate: String? = null

    @SerializedName("startDate")
    var startDate: String? = null
}
