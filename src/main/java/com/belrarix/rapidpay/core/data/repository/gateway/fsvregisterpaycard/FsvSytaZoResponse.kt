/*
 * Gson target for the registration reply. data holds the registration Data, and the public codes
 * and detail description are there for status checks.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FsvSytaZoResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    /**
     * Private with no accessor, so only Gson sets it.
     */
    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
