/*
 * Logout reply fields added on top of BaseResponse.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.logout

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class LogoutResponse : BaseResponse() {
    @SerializedName("isMailSent")
    private val isMailSent: Boolean = false

    /**
     * This defaults to true, so a reply without this key still reads as logged out, because Gson
     * keeps the initializer for absent keys.
     */
    @SerializedName("isLoggedOut")
    private val isLoggedOut: Boolean = true

    @SerializedName("apiMessage")
    private val apiMessage: String? = null
}
