/*
 * Wraps a card art reply: Gson fills data from the nested JSON object and the code fields from
 * top-level keys, on top of whatever BaseResponse declares.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardart

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class CardArtResponse : BaseResponse() {

    @SerializedName("data")
    var data: CardArtData? = null

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null
}
