/*
 * Parses the provisioning reply and exposes the PushProvisionData payload and the response code
 * fields. Here errors is read as a string, so any other JSON shape in that key makes Gson parsing
 * fail.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ProvisionCardResponse : BaseResponse() {
    @SerializedName("data")
    val data: PushProvisionData? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    val responseDescription: String? = null
    @SerializedName("errors")
    private val errors: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

}
