/*
 * Gson model of the reply to a TransferSavingsRequest, with status codes and descriptions plus a
 * Data payload holding updated balances or fault details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TransferSavingsResponse : BaseResponse() {

    /**
     * Data can be null on a parsed reply, so read it with a safe call.
     */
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
