/*
 * Gson target for the divisions lookup. The public fields are responseCode, responseDetailCode and
 * the division list; the descriptions, errors and the four exception fields stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class KioskDivisionResponse : BaseResponse() {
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
     * This is mapped as a plain String, unlike the RpError list in EmployerSearchResponse. A JSON
     * array or object under "errors" would make Gson throw while parsing the whole reply.
     */
    @SerializedName("errors")
    private var errors: String? = null

    /**
     * The elements are nullable, so a null entry in the JSON array comes through as a null element
     * that callers have to skip.
     */
    @SerializedName("data")
    val data: List<KioskDivisionData?>? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
}
