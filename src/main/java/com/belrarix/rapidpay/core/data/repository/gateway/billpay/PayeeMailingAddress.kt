/*
 * Mailing address sent with a payee. country, state and stateShortName are private, and callers
 * can set them only through the three setDefault methods, each of which writes one fixed value.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class PayeeMailingAddress {
    fun setDefaultCountry() {
        country = "US"
    }

    /**
     * Each default setter fills one field, so state and stateShortName need separate calls before
     * both read "AL".
     */
    fun setDefaultState() {
        state = "AL"
    }

    fun setDefaultStateShortName() {
        stateShortName = "AL"
    }
    @SerializedName("city")
    var city: String? = null
    @SerializedName("country")
    private var country: String? = null
    @SerializedName("state")
    private var state: String? = null
    @SerializedName("stateShortName")
    private var stateShortName: String? = null
    @SerializedName("street")
    var street: String? = null
    @SerializedName("streetLine2")
    var streetLine2: String? = null
    @SerializedName("zipCode")
    var zipCode: String? = null
}
