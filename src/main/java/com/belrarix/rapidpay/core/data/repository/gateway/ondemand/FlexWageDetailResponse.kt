/*
 * Wraps a FlexWageDetail under the data key; it stays null when the reply has no such key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.FlexWageDetail

class FlexWageDetailResponse : BaseResponse() {

    @SerializedName("data")
    var data: FlexWageDetail? = null
        private set

}
