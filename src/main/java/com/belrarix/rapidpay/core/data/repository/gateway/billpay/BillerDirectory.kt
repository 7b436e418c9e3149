/*
 * Search criteria for billers. Only name is public, so callers can set just the name, while
 * category and zipcode stay null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class BillerDirectory {
    @SerializedName("category")
    private var category: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("zipcode")
    private var zipcode: String? = null
}
