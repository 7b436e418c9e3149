/*
 * One message entry in the update profile reply: code, description, type and its specified flag.
 * All are private, so only Gson fills them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile

import com.google.gson.annotations.SerializedName

class Message {
    @SerializedName("code")
    private val code: String? = null

    @SerializedName("description")
    private val description: String? = null

    @SerializedName("messageType")
    private val messageType = 0

    @SerializedName("messageTypeSpecified")
    private val messageTypeSpecified = true
}
