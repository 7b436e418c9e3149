package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import app.feature.NotificationChannel2

/**
 * Defaults to the EMAIL value of NotificationChannel2, with no SMS flag unlike SendCodeRequest.
 */
data class TwoFactorSendCodeRequest(
    @SerializedName("verificationType")
    var verificationType: String = NotificationChannel2.EMAIL.value,
)
