/*
 * Gson target for the registration reply; every field except the two responseDetail ones is
 * private, including the AccountCreation data and responseCode, so callers read only those two
 * plus BaseResponse members.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sytazo

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.AccountCreation

class RegisterCardResponse : BaseResponse() {
    @SerializedName("data")
    private var data: AccountCreation? = null
    /**
     * A String here, unlike the Errors type in NewPayCardResponse, so a JSON object in this key
     * would fail to parse.
     */
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("responseCode")
    private var responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
