/*
 * Envelope that Gson parses for a payee search, extending BaseResponse with SearchPayeeData plus
 * response codes and exception details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SearchPayeeResponse : BaseResponse() {

    @SerializedName("data")
    var data: SearchPayeeData? = null
    @SerializedName("message")
    private var message: String? = null
    /**
     * Null when the key is absent; check for null before comparing.
     */
    @SerializedName("responseCode")
    var responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    /**
     * Declared as a string, unlike the error list in SearchPayeeData, so a JSON array under this
     * top-level key makes Gson throw while parsing.
     */
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
