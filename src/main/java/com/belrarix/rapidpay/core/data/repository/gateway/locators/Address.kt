/*
 * City and state in a search Location; with Gson's default settings, fields left null are left out
 * of the JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class Address {
    @SerializedName("city")
    var city: String? = null

    @SerializedName("state")
    var state: String? = null
}
