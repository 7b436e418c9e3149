/*
 * Gson target for the card balance reply, extending BaseResponse; the JSON data array becomes a
 * list of CardBalance.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class PayCardBalanceResponse : BaseResponse() {

    /**
     * Mapped from the data key; null if the key is missing, and otherwise one CardBalance for each
     * array element.
     */
    @SerializedName(value = "data")
    val cardBalance: List<CardBalance>? = null

    @SerializedName(value = "responseCode")
    private val responseCode: Int? = null

    @SerializedName(value = "errors")
    private val errors: String? = null

    @SerializedName(value = "responseDescription")
    private val responseDescription: String? = null

    @SerializedName(value = "responseDetailCode")
    private val responseDetailCode: Int? = null


}
