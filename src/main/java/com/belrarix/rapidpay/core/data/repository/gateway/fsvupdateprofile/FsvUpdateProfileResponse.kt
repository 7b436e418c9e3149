/*
 * Gson target for the update profile reply. It holds the fsvupdateprofile Data with public
 * response codes and detail description. responseDescription is private, so only Gson sets it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvupdateprofile

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FsvUpdateProfileResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
