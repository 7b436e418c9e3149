/*
 * Provider details from a code verification, the type VerifyCodeResponse holds beside its raw
 * string: an access token, login flags and the nested UserInfo.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode

import com.google.gson.annotations.SerializedName

class AuthProviderInfo {
    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("code")
    private var code: Int? = null

    /**
     * Plain Boolean with a false initialiser, so an absent key reads as false.
     */
    @SerializedName("isDeviceRegistered")
    private var isDeviceRegistered = false

    @SerializedName("isFirstLogin")
    var isFirstLogin = false

    @SerializedName("isPreviousSessionActive")
    var isPreviousSessionActive = false

    @SerializedName("key")
    var key: Int? = null

    @SerializedName("roleId")
    private var roleId: Int? = null

    @SerializedName("userInfo")
    var userInfo: UserInfo? = null
}
