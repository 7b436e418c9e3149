/*
 * Gson body for requesting a token, with a resource path that defaults to the login token
 * endpoint.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken

import com.google.gson.annotations.SerializedName

class RequestTokenRequest {
    /**
     * This field is mutable, so another path can be set; the other two fields are fixed.
     */
    @SerializedName("resourceurl")
    var resourceUrl: String = "authenticationgateway/v1/profile/tokens/login"

    @SerializedName("utilitykey")
    private val utilityKey: Int = 1

    @SerializedName("reCaptchaResponseToken")
    private val reCaptchaResponseToken: String = ""
}
