/*
 * Gson model of the reply to a TransferSavingsDetailsRequest: status codes and descriptions beside
 * a TransferData payload, on top of whatever BaseResponse declares.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TransferSavingsDetailsResponse : BaseResponse() {

    @SerializedName("data")
    val data: TransferData? = null

    /**
     * The codes are nullable Ints, so an absent key yields null; compare them with null-safe
     * checks.
     */
    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
