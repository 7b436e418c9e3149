/*
 * Gson target for the user settings reply, extending BaseResponse with response codes, message
 * text and the returned settings list. Only responseCode, responseDetailCode and data are public;
 * Gson fills the other fields, but they stay hidden.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import java.util.ArrayList

class UserSettingsResponse : BaseResponse() {
    @SerializedName(value = "responseCode")
    val responseCode: Int? = null

    @SerializedName(value = "message")
    private val message: String? = null

    /**
     * Null when the reply has no data key; each entry keeps its key and enabled flag readable.
     */
    @SerializedName(value = "data")
    val data: ArrayList<UserSetting>? = null

    @SerializedName(value = "errors")
    private val errors: String? = null

    @SerializedName(value = "responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName(value = "responseDescription")
    private val responseDescription: String? = null

    @SerializedName(value = "responseDetailDescription")
    private val responseDetailDescription: String? = null

    @SerializedName(value = "exceptionMessage")
    private val exceptionMessage: String? = null
}
