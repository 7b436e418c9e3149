/*
 * Gson response returning a request token; authproviderinfo is read as a plain string and kept
 * private, unlike in LoginResponse.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class RequestTokenResponse : BaseResponse() {
    @SerializedName("requesttoken")
    val requestToken: String? = null

    @SerializedName("authproviderinfo")
    private val authProviderinfo: String? = null
}
