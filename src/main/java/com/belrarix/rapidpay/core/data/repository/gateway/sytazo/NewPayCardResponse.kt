package com.belrarix.rapidpay.core.data.repository.gateway.sytazo

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.Errors

/**
 * Errors comes from the syrolio package; its type is shared, so changes there affect this
 * parse.
 */
class NewPayCardResponse : BaseResponse() {
    @SerializedName("data")
    val data: PayCardData? = null
    @SerializedName("errors")
    private var errors: Errors? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
