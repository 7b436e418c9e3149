/*
 * Request body carrying a device token, sent under the capitalized key DeviceToken.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sfmc

import com.google.gson.annotations.SerializedName

class SFMCBindingRequest {
    @SerializedName("DeviceToken")
    var deviceToken: String? = null
}
