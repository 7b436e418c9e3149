package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode

import com.google.gson.annotations.SerializedName

/**
 * verificationType defaults to the literal "Email" rather than VerificationChannel, unlike the
 * send-code requests.
 */
data class VerifyCodeRequest(
    @SerializedName("verificationCode")
    var verificationCode: String? = null,

    @SerializedName("rememberDevice")
    var rememberDevice: Boolean = false,

    @SerializedName("verificationType")
    var verificationType: String? = "Email"
)
