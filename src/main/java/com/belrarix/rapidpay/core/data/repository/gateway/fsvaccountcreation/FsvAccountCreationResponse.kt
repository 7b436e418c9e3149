/*
 * Gson model of the account creation reply. It holds a list of account results and exposes the
 * response code and the detail code and description.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class FsvAccountCreationResponse : BaseResponse() {

    /**
     * A list, so it can hold several account results. It is null when "data" is absent.
     */
    @SerializedName("data")
    val data: List<PayCardAccountInfo>? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
