/*
 * Alternate mailing address that a card replacement request can carry.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ReplaceCardAddress {
    @SerializedName("addressLine1")
    var addressLine1: String? = null
    @SerializedName("addressLine2")
    var addressLine2: String? = null
    @SerializedName("addressLine3")
    private var addressLine3: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("countryCode")
    private var countryCode: String? = null
    @SerializedName("postalCode")
    var postalCode: String? = null
    @SerializedName("stateOrProvinceCode")
    var stateOrProvinceCode: String? = null

    /**
     * countryCode is private with no setter, so this is the only way callers give it a value;
     * until this is called it stays null.
     */
    fun setDefaultCountryCode() {
        this.countryCode = "US"
    }
}
