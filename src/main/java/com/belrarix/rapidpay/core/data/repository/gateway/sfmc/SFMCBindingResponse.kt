/*
 * Gson envelope for the binding response that extends BaseResponse. Here the codes are Strings,
 * unlike the Int codes in the other responses, and all four fields are private, so callers can
 * read only what BaseResponse exposes.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sfmc

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SFMCBindingResponse : BaseResponse() {
    @SerializedName("responseCode")
    private val responseCode: String? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: String? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null
}
