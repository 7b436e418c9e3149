/*
 * Gson model for the card transfer recipient reply, extending BaseResponse with status codes,
 * descriptions and an FsvErrors payload. Callers read the response code, detail code, detail
 * description and data through the getters or the matching public fields. The message, exception
 * and errors fields are private with no accessor here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvErrors

class CardTransferRecipientResponse:BaseResponse() {
    @SerializedName("responseCode")
    @JvmField var responseCode: Int? = null

    /**
     * Returns the same object as the public data field, so it is null whenever the reply carries
     * no data value.
     */
    fun getData(): FsvErrors? {
        return data
    }

    @SerializedName("data")
    @JvmField var data: FsvErrors? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    @JvmField var responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    @JvmField var responseDetailDescription: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    @SerializedName("errors")
    private var errors: String? = null

    /**
     * The codes are Int?, so a missing or null JSON value reads as null, not 0.
     */
    fun getResponseCode(): Int? {
        return responseCode
    }

    fun getResponseDetailCode(): Int? {
        return responseDetailCode
    }

    fun getResponseDetailDescription(): String? {
        return responseDetailDescription
    }


}
