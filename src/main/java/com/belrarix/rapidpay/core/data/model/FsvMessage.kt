/*
 * Maps a JSON message object. Only description is public, so Gson fills the other fields but other
 * code cannot read them.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class FsvMessage {
    @SerializedName("code")
    private var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("messageType")
    private var messageType: String? = null

    /**
     * Stays true when the key is absent.
     */
    @SerializedName("messageTypeSpecified")
    private var messageTypeSpecified: Boolean = true

}
