/*
 * Logout body carrying an email, a phone number and a session token.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.logout

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so LogoutRequest() is valid, and isLogout stays true unless a
 * caller passes false.
 */
data class LogoutRequest(
    @SerializedName("emailId")
    private val emailId: String? = null,

    @SerializedName("phoneNumber")
    private val phoneNumber: String? = null,

    @SerializedName("sessionToken")
    private val sessionToken: String? = null,

    @SerializedName("isLogout")
    private val isLogout: Boolean = true
)
