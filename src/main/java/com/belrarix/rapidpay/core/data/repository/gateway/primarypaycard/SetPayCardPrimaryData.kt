/*
 * Data payload of a set-primary-card reply, parsed by Gson; callers can read only
 * recipientAccountKey, which is null when the key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard

import com.google.gson.annotations.SerializedName

class SetPayCardPrimaryData {
    @SerializedName("recipientAccountKey")
    val recipientAccountKey: Int? = null
    @SerializedName("isMailSent")
    private val isMailSent: Boolean? = null
}
