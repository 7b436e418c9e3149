/*
 * Response for the card update. The fields have no @SerializedName, so Gson matches JSON keys by
 * field name. Only the two codes are readable outside.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.belrarix.rapidpay.core.base.BaseResponse

class UpdateCardDetailsResponse : BaseResponse() {

    private var responseDetailDescription: String? = null

    var responseDetailCode: Int? = null
        private set

    var responseCode: Int? = null
        private set

    private var responseDescription: String? = null
}
