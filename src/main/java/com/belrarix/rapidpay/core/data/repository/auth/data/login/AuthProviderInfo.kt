/*
 * Gson model of the auth-provider block from login, holding the access token, the role and a
 * nested UserInfo, together with session and device flags.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.login

import com.google.gson.annotations.SerializedName

class AuthProviderInfo {
    @SerializedName("code")
    val code: Int? = null

    @SerializedName("key")
    val key: Int? = null

    @SerializedName("accessToken")
    val accessToken: String? = null

    @SerializedName("roleId")
    val roleId: Int? = null

    /**
     * Each of these four flags defaults to false whenever its key is missing from the JSON.
     */
    @SerializedName("isNewUserForEsignAgreement")
    val isNewUserForEsignAgreement: Boolean = false

    @SerializedName("isFirstLogin")
    val isFirstLogin: Boolean = false

    @SerializedName("isDeviceRegistered")
    val isDeviceRegistered: Boolean = false

    @SerializedName("isPreviousSessionActive")
    val isPreviousSessionActive: Boolean = false

    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
}
