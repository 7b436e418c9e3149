/*
 * Gson body for token verification, carrying only the user id.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.login

import com.google.gson.annotations.SerializedName

data class VerifyTokenRequest(
    @SerializedName("userId")
    val userId: String? = null
)
