/*
 * Gson model of a user reference, holding a source and a user id as private nullable strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationmethods

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("source")
    private val source: String? = null

    @SerializedName("userId")
    private val userId: String? = null

}
