/*
 * User id and source inside an Identifier; both are private vals that nothing outside the class
 * can set.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("userId")
    private val userId: String? = null

    @SerializedName("source")
    private val source: String? = null
}
