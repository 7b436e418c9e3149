package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName

/**
 * Mailing address sent with the savings enrollment. countryCode is private, so normalize is the
 * only way to give it a value.
 */
class CardHolderMailingAddress {
    @SerializedName("addressLine1")
    var addressLine1: String? = null

    @SerializedName("addressLine2")
    var addressLine2: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("stateCode")
    var stateCode: String? = null

    @SerializedName("zipCode")
    var zipCode: String? = null

    @SerializedName("countryCode")
    private var countryCode: String? = null

    fun normalize() {
        this.countryCode = "US"
    }
}
