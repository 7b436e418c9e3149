/*
 * Address attached to a push provisioning payload and parsed by Gson. Phone number, country code,
 * both street lines and zip code are public; city and state are filled but private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class UserAddress {

    @SerializedName("phoneNumber")
    val phoneNumber: String? = null
    @SerializedName("countryCode")
    val countryCode: String? = null
    @SerializedName("line1")
    val line1: String? = null
    @SerializedName("line2")
    val line2: String? = null
    @SerializedName("zipCode")
    val zipCode: String? = null
    @SerializedName("city")
    private val city: String? = null
    @SerializedName("state")
    private val state: String? = null

}
