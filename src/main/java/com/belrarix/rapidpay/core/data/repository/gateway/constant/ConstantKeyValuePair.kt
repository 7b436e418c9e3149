/*
 * One entry of that list, read from the capitalised Key and Value JSON names into an integer key
 * and a string value.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.constant

import com.google.gson.annotations.SerializedName

class ConstantKeyValuePair {
    @SerializedName("Key")
    val key: Int? = null

    @SerializedName("Value")
    val value: String? = null
}
