/*
 * Payload of a custom-card cancellation reply: an errors list and a fault object, both from the
 * alerts package, plus an orderCancel flag.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CancelCustomCardData {
    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("orderCancel")
    val orderCancel: Boolean? = null
}
