/*
 * A time window given as a start date string and a month count, both nullable and mapped by Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class ActivityPeriod {
    @SerializedName("noOfMonths")
    var noOfMonths: Int? = null

    @SerializedName("startDate")
    var startDate: String? = null
}
