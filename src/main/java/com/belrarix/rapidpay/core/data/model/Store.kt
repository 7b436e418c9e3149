/*
 * Gson-mapped store location holding address, contact, coordinates and opening details. Parsing
 * fills every field except miles, and callers later write a distance string into miles through
 * setMiles. Callers read the other values through plain getters.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Store {

    @SerializedName("city")
    private var city: String? = null

    /**
     * The getter returns this same list, so any change a caller makes to it also shows up in this
     * Store.
     */
    @SerializedName("coordinates")
    private var coordinates: ArrayList<Double>? = null

    /**
     * country, no, phoneNumber, sundayOpen and timezone are filled by Gson but have no getter in
     * this class.
     */
    @SerializedName("country")
    private var country: String? = null

    // Not part of the JSON payload; filled in locally.
    private var miles: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("no")
    private var no: Int? = null

    @SerializedName("phoneNumber")
    private var phoneNumber: String? = null

    @SerializedName("stateProvCode")
    private var stateProvCode: String? = null

    @SerializedName("streetAddress")
    private var streetAddress: String? = null

    @SerializedName("sundayOpen")
    private var sundayOpen: Boolean? = null

    @SerializedName("timezone")
    private var timezone: String? = null

    @SerializedName("zip")
    private var zip: String? = null

    fun getCity(): String? {
        return city
    }

    fun getCoordinates(): ArrayList<Double>? {
        return coordinates
    }

    fun getMiles(): String? {
        return miles
    }

    fun getName(): String? {
        return name
    }

    fun getStateProvCode(): String? {
        return stateProvCode
    }

    fun getStreetAddress(): String? {
        return streetAddress
    }

    fun getZip(): String? {
        return zip
    }

    /**
     * This stores whatever text the caller passes, without parsing or formatting it.
     */
    fun setMiles(miles: String?) {
        this.miles = miles
    }
}
