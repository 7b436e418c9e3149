/*
 * Groups NotificationItems into three separate lists, one per JSON key below; each list stays null
 * when its key is missing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences

import com.google.gson.annotations.SerializedName

class NotificationSettings {

    @SerializedName("marketingNotificationSettings")
    var marketingNotificationSettings: List<NotificationItems>? = null
        private set

    @SerializedName("notificationSettings")
    var notificationSettings: List<NotificationItems>? = null
        private set

    @SerializedName("onDemandNotificationSettings")
    var onDemandNotificationSettings: List<NotificationItems>? = null
        private set

}
