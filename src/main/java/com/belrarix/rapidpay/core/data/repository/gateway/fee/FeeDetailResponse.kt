/*
 * Gson envelope for the fee detail reply, with the fee data in data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fee

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FeeDetailResponse : BaseResponse() {
    @SerializedName("data")
    val data: FeeData? = null
}
