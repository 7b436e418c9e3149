/*
 * Gson login response carrying an access token and an auth-provider block that arrives as a
 * string.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.login

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class LoginResponse : BaseResponse() {

    @SerializedName("accesstoken")
    val accessToken: String? = null

    @SerializedName("authenticationlevel")
    private val authenticationLevel: Int = 0

    @SerializedName("authproviderinfo")
    val authProviderInfoString: String? = null

    /**
     * This field has no SerializedName, and Gson matches keys case-sensitively, so the lowercase
     * authproviderinfo key never fills it; it is a var so it can be assigned later.
     */
    var authProviderInfo: AuthProviderInfo? = null
}
