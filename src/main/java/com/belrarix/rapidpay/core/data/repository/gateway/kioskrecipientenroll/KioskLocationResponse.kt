/*
 * Gson target for the locations lookup, laid out like KioskDivisionResponse. Only responseCode,
 * responseDetailCode and the location list are public; everything else, including the exception
 * details, is private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class KioskLocationResponse : BaseResponse() {
    /**
     * Response envelope with:
     * data
     * responseCode
     * responseDescription
     * responseDetailCode
     * responseDetailDescription
     * errors
     * message, stackTrace, exceptionType, exceptionMessage
     *
     */

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

    /**
     * As a String field, "errors" parses only when the server sends a string or null. An array or
     * object here makes Gson throw for the whole reply.
     */
    @SerializedName("errors")
    private var errors: String? = null

    /**
     * Null entries in the array stay as null elements. Each non-null entry carries its locationId
     * as a String.
     */
    @SerializedName("data")
    val data: List<KioskLocationData?>? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
}
