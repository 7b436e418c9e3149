package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps this postal address field by field. key and statusKey are private vals, set only
 * through the constructor or by Gson. The other ten are public vars that callers may fill or
 * change before the object is serialized. The class runs no checks, so any field may stay null.
 */
class Address (

    @field:SerializedName("key")
    private val key: String? = null,
    @field:SerializedName("line1")
    var line1: String? = null,
    @field:SerializedName("line2")
    var line2: String? = null,
    @field:SerializedName("city")
    var city: String? = null,
    @field:SerializedName("zipcode")
    var zipcode: String? = null,
    @field:SerializedName("statusKey")
    private val statusKey: Int? = null,
    @field:SerializedName("stateKey")
    var stateKey: Int? = null,
    @field:SerializedName("stateCode")
    var stateCode: String? = null,
    @field:SerializedName("country")
    var country: String? = null,
    @field:SerializedName("physicalAddress")
    var physicalAddress: String? = null,
    @field:SerializedName("addressSuffix")
    var addressSuffix: String? = null,
    @field:SerializedName("county")
    var county: String? = null
)
