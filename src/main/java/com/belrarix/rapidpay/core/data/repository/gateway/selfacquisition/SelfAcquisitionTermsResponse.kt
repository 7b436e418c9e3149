/*
 * Gson envelope for the terms response: data wraps the file content, and both codes are nullable
 * Ints that stay null when absent. errors is private, so callers cannot read it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SelfAcquisitionTermsResponse : BaseResponse() {

    @SerializedName("data")
    val data: SelfAcquisitionTermsData? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

}
