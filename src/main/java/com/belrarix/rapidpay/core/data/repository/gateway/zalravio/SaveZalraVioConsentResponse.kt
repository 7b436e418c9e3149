/*
 * Reply to a save-consent call, extending BaseResponse with a response code, a detail code and a
 * detail description, each null when absent, and no data block.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.zalravio

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SaveZalraVioConsentResponse : BaseResponse() {
    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

}
