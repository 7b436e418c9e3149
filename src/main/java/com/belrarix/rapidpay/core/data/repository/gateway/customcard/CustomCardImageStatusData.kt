/*
 * Payload of a custom-card image status reply: a public code string plus errors and fault, with a
 * private description that goes with the code.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CustomCardImageStatusData {
    @SerializedName("code")
    val code: String? = null

    @SerializedName("description")
    private val description: String? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
