/*
 * Identifies the card for a dashboard details request by id or number, plus a nested User that
 * stays private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName

class Identifier {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    var cardNumber: String? = null

    @SerializedName("user")
    private var user: User? = null
}
