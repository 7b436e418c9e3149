/*
 * Reply to the validation-methods call, extending BaseResponse with the data block and the numeric
 * and text response codes, each null when absent; only the top-level description is private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationmethods

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ValidationMethodResponse : BaseResponse() {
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
