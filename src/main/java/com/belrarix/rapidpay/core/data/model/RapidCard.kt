/*
 * Gson-mapped card record of four publicly writable nullable fields; with no equals override, two
 * instances are equal only when they are the same object.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class RapidCard {
    @SerializedName("rapidCardId")
    var rapidCardId: String? = null

    @SerializedName("rapidCardType")
    var rapidCardType: Int? = null

    @SerializedName("recipientPhone")
    var recipientPhone : String? = null

    @SerializedName("recipientSsn")
    var recipientSsn : String? = null
}
