/*
 * Request body for the two-factor code check, holding the code that Gson writes under the key
 * verificationCode.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode

import com.google.gson.annotations.SerializedName

data class TwoFactorVerifyCodeRequest(
    @SerializedName("verificationCode")
    private val verificationCode: String? = null,
)
