package com.belrarix.rapidpay.core.data.repository.gateway.provisioning

import com.belrarix.rapidpay.core.base.BaseResponse
import com.google.gson.annotations.SerializedName

/** The organization's pay-card stock, kept as the server sends it. */
class CardInventoryResponse : BaseResponse() {
    @SerializedName("data")
    val data: Any? = null
}
