package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import app.feature.VerificationChannel

/**
 * Defaults to the EMAIL value of VerificationChannel, with no SMS flag unlike SendCodeRequest.
 */
data class TwoFactorSendCodeRequest(
    @SerializedName("verificationType")
    var verificationType: String = VerificationChannel.EMAIL.value,
)
