/*
 * Reply to a device check, extending BaseResponse with the device data block and the response
 * codes; callers can read the data, response code and detail code, while both text descriptions
 * are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.verifyDevice

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class VerifyDeviceResponse : BaseResponse() {
    @SerializedName("data")
    val data: VerifyDeviceData? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null

}
