/*
 * Gson maps five nullable strings by the key in each annotation; nothing checks or formats the
 * values.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile

import com.google.gson.annotations.SerializedName

/**
 * Address sent with the card-platform profile update.
 */
class Address {
    @SerializedName("addressLine1")
    var addressLine1: String? = null

    @SerializedName("addressLine2")
    var addressLine2: String? = null

    @SerializedName("city")
    var city: String? = null

    /**
     * A field never set stays null; the class itself adds no defaults.
     */
    @SerializedName("stateCode")
    var stateCode: String? = null

    @SerializedName("zipCode")
    var zipCode: String? = null
}
