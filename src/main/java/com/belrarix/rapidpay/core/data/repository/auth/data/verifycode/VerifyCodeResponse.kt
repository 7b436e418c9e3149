/*
 * Verification reply that holds an access token and provider details, the latter both as a raw
 * string and as a typed AuthProviderInfo.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class VerifyCodeResponse : BaseResponse() {

    @SerializedName("accesstoken")
    var accessToken: String? = null

    @SerializedName("authproviderinfo")
    var authProviderInfoString: String? = null
    var authProviderInfo: AuthProviderInfo? = null

}
