/*
 * Wrapper whose message list Gson fills; it stays null when the key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class FsvMessages {
    @SerializedName("message")
    val message: List<FsvMessage>? = null
}
