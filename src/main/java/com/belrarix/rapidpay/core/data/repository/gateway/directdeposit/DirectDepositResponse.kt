/*
 * Gson target for the direct deposit reply: the codes and detail description are public, and the
 * DirectDepositData payload sits in data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.directdeposit

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DirectDepositResponse : BaseResponse() {

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * Null when the reply omits the key, so Kotlin requires a safe call before reaching
     * accountNumber or routingNumber.
     */
    @SerializedName("data")
    var data: DirectDepositData? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * Typed as String, so an errors object or array from the server makes Gson throw during
     * parsing.
     */
    @SerializedName("errors")
    private var errors: String? = null
}
