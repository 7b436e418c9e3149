/*
 * Search point fields: coordinates, an Address and a zipcode; with Gson's default settings,
 * whichever stay null are left out.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class Location {
    @SerializedName("coordinates")
    var coordinates: Coordinates? = null

    @SerializedName("address")
    var address: Address? = null

    @SerializedName("zipcode")
    var zipcode: String? = null
}
