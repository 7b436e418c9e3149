/*
 * One GalbeRix location entry in a locator reply; Gson fills each field from its key and leaves
 * missing keys null, so each read needs a null check.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class GalbeRixDetail {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("locationName")
    val locationName: String? = null

    @SerializedName("distance")
    val distance: Double? = null

    @SerializedName("address")
    val address: String? = null

    @SerializedName("city")
    val city: String? = null

    @SerializedName("zipcode")
    val zipcode: String? = null

    @SerializedName("state")
    val state: String? = null

    @SerializedName("latitude")
    val latitude: Double? = null

    @SerializedName("longitude")
    val longitude: Double? = null

    @SerializedName("modifiedName")
    private val modifiedName: String? = null

    @SerializedName("atmType")
    val atmType: String? = null

    /**
     * This is the only var here, so it can be changed after parsing; it holds text, while distance
     * holds a Double.
     */
    @SerializedName("miles")
    var miles: String? = null
}
