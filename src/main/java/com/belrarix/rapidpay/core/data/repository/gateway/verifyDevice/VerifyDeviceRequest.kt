/*
 * Request body for a device check, made of a blackbox string and an event name that defaults to
 * the login event's value.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice

import com.google.gson.annotations.SerializedName

import app.feature.AuthEventType

class VerifyDeviceRequest {
    @SerializedName("blackbox")
    var blackbox: String? = null

    @SerializedName("event")
    var event: String? = AuthEventType.LOGIN.value

}
