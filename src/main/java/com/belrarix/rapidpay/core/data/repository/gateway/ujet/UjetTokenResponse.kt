/*
 * Gson model of the token reply, with the token data and all status fields as private Strings.
 * Unlike the other responses here, the codes are Strings, so a numeric JSON code such as 200 is
 * read as the text "200" rather than failing the parse.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ujet

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class UjetTokenResponse : BaseResponse() {

    @SerializedName("data")
    private val data: String? = null

    @SerializedName("responseCode")
    private val responseCode: String? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: String? = null

    @SerializedName("responseDetailDescription")
    private val responseDetailDescription: String? = null
}
