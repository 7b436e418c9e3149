/*
 * Gson target for the default division reply: status codes, a plain-text data value, exception
 * details and one error object, all private so that only reflection reaches them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.defaultdivision

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DefaultDivisionResponse : BaseResponse() {

    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * Typed as String, so a JSON object or array under this key makes Gson throw while parsing.
     */
    @SerializedName("data")
    private var data: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * Holds a single Error object, not a list, and inside this package Error means the local class
     * rather than kotlin.Error.
     */
    @SerializedName("errors")
    private var errors: Error? = null
}
