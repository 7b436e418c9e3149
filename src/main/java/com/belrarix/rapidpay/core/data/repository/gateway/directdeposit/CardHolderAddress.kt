/*
 * Cardholder mailing address nested in DirectDepositData, with street, city, state, postal and
 * country codes, all private and set by Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.directdeposit

import com.google.gson.annotations.SerializedName

class CardHolderAddress {

    @SerializedName("addressLine1")
    private var addressLine1: String? = null

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("stateOrProvinceCode")
    private var stateOrProvinceCode: String? = null

    @SerializedName("postalCode")
    private var postalCode: String? = null

    @SerializedName("countryCode")
    private var countryCode: String? = null
}
