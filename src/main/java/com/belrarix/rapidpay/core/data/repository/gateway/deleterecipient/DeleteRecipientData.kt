/*
 * Payload of a delete-recipient reply: numeric detail and status keys plus a status string, all
 * private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.deleterecipient

import com.google.gson.annotations.SerializedName

class DeleteRecipientData {

    @SerializedName("userDetailKey")
    private var userDetailKey: Int? = null

    @SerializedName("statusKey")
    private var statusKey: Int? = null

    @SerializedName("status")
    private var status: String? = null
}
