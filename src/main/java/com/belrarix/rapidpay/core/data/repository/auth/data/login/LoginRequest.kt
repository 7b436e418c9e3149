/*
 * Gson login body holding the user id and the password, both nullable and left out when null under
 * Gson's default settings.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.login

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("password")
    val password: String? = null
)
