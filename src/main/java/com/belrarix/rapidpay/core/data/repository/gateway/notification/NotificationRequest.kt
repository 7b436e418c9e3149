/*
 * Body carrying the email address and phone number for a notification call.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notification

import com.google.gson.annotations.SerializedName

class NotificationRequest {

    @SerializedName("emailId")
    var emailId: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
}
