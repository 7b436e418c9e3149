package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import app.feature.VerificationChannel

/**
 * Both defaults apply only when Kotlin constructs it; the channel defaults to the EMAIL value of
 * VerificationChannel.
 */
data class SendCodeRequest(
    @SerializedName("verificationType")
    var verificationType: String = VerificationChannel.EMAIL.value,

    @SerializedName("isSendSMS")
    var isSendSMS: Boolean = false
)
