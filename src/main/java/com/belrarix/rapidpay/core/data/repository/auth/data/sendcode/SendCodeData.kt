/*
 * Payload of a two-factor send-code reply: a success flag and the verification type used.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName

class SendCodeData {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("verificationType")
    private var verificationType: String? = null
}
