/*
 * Payload of the update profile reply: a list of Message items, a status value with its specified
 * flag, plus errors and fault.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    @SerializedName("message")
    private val message: List<Message>? = null

    /**
     * Primitive Int: a missing or null key leaves 0, so 0 cannot be told apart from an absent
     * status.
     */
    @SerializedName("responseStatus")
    private val responseStatus = 0

    @SerializedName("responseStatusSpecified")
    private val responseStatusSpecified = true

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null
}
