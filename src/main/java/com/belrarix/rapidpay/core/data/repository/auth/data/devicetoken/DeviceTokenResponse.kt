/*
 * Gson response for the device-token call, adding a nullable token to what BaseResponse declares.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DeviceTokenResponse : BaseResponse() {

    @SerializedName("devicetoken")
    val deviceToken: String? = null
}
