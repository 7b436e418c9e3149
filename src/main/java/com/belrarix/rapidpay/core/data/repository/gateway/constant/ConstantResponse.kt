/*
 * Gson target for a constants reply. Only the data field, which carries the key-value list, is
 * public; the response code and description fields beside it are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.constant

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ConstantResponse : BaseResponse() {
    @SerializedName("data")
    val data: ConstantData? = null

    @SerializedName("responseCode")
    private val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    /**
     * The detail code and detail description come from their own keys, separate from responseCode
     * and responseDescription.
     */
    @SerializedName("responseDetailCode")
    private val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null
}
