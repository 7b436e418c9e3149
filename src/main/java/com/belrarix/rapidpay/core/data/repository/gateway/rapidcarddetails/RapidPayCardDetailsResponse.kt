/*
 * Gson target for the card details reply: the card Data plus numeric and text result codes, on top
 * of the fields BaseResponse declares.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class RapidPayCardDetailsResponse : BaseResponse() {
    @SerializedName("data")
    val data: Data? = null
    @SerializedName("responseCode")
    val responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
