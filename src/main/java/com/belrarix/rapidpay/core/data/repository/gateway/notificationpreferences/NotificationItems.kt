/*
 * One notification setting per category, with email and SMS switches and a threshold amount that
 * callers may change before sending the item back in NotificationPreferenceRequest.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences

import com.google.gson.annotations.SerializedName

class NotificationItems {

    @SerializedName("category")
    var category: Int? = null
        private set

    @SerializedName("isSendEmail")
    var isSendEmail: Boolean = false

    @SerializedName("isSendSMS")
    var isSendSMS: Boolean = false

    @SerializedName("organizationKey")
    var organizationKey: String? = null
        private set

    @SerializedName("thresholdAmount")
    var thresholdAmount: Double? = null

    @SerializedName("userDetailKey")
    private var userDetailKey: Int? = null

}
