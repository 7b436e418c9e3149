/*
 * Reply to an account copy. Without SerializedName annotations, Gson matches JSON keys to these
 * field names through its naming policy.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.belrarix.rapidpay.core.base.BaseResponse

class AccountCopyResponse: BaseResponse() {

    private val errors: String? = null

    val responseCode: Int? = null

    private val responseDescription: String? = null

    val responseDetailCode: Int? = null

    val responseDetailDescription: String? = null
}
