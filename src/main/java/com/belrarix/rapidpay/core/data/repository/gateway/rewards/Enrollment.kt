/*
 * Gson-mapped enrollment block read from Rewards.enrollment; every field stays null when its key
 * is absent, except isOptedIn.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName

class Enrollment {

    @SerializedName("totalEarned")
    var totalEarned: Double? = null

    @SerializedName("currencyUnit")
    var currencyUnit: String? = null

    @SerializedName("postalCode")
    var postalCode: String? = null

    @SerializedName("countryCode")
    var countryCode: String? = null

    /**
     * Non-null with a false default, so an absent or JSON-null key leaves it false rather than
     * null.
     */
    @SerializedName("isOptedIn")
    var isOptedIn: Boolean = false

    @SerializedName("cardType")
    var cardType: String? = null
}
