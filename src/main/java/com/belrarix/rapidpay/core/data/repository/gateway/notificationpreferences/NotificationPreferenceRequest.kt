/*
 * Sends a list of settings under the JSON key settings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences

import com.google.gson.annotations.SerializedName

class NotificationPreferenceRequest {
    @SerializedName("settings")
    var notificationSettings: List<NotificationItems>? = null
}
