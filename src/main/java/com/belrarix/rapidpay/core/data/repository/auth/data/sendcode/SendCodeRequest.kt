package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import app.feature.NotificationChannel2

/**
 * Both defaults apply only when Kotlin constructs it; the channel defaults to the EMAIL value of
 * NotificationChannel2.
 */
data class SendCodeRequest(
    @SerializedName("verificationType")
    var verificationType: String = NotificationChannel2.EMAIL.value,

    @SerializedName("isSendSMS")
    var isSendSMS: Boolean = false
)
