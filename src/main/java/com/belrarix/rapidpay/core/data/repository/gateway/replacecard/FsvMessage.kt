/*
 * One message from the replacement service; only description is public, while code and the type
 * fields stay private after Gson fills them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class FsvMessage {
    @SerializedName("code")
    private var code: String? = null
    @SerializedName("description")
    val description: String? = null
    @SerializedName("messageType")
    private var messageType: String? = null
    @SerializedName("messageTypeSpecified")
    private var messageTypeSpecified: Boolean? = null
}
