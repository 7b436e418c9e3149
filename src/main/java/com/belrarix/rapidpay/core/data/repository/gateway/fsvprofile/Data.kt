/*
 * Payload of the profile lookup reply: recipient profile items plus FsvError and FsvFault details.
 * Each is null when its key is missing from the JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    @SerializedName("recipientProfile")
    val recipientProfile: List<FsvRecipientProfile>? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
