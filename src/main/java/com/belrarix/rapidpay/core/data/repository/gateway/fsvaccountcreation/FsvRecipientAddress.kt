/*
 * Gson model of the recipient address nested in the account creation request.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation

import com.google.gson.annotations.SerializedName

class FsvRecipientAddress {

    /**
     * Private val with no setter, so every instance serializes its initializer value.
     */
    @SerializedName("physicalAddress")
    private val physicalAddress = ""

    @SerializedName("line1")
    var line1: String? = null

    @SerializedName("line2")
    var line2: String? = null

    @SerializedName("city")
    var city: String? = null

    /**
     * Defaults to 0 when no state key is assigned.
     */
    @SerializedName("stateKey")
    var stateKey: Int = 0

    @SerializedName("stateCode")
    var stateCode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("zipcode")
    var zipcode: String? = null
}
