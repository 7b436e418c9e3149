/*
 * Gson target for a reply that has no data field. The outcome can be read only from responseCode,
 * responseDetailCode and responseDetailDescription, which are the public fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class NonMelmeTixResponse : BaseResponse() {
    /**
     * Response envelope with:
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
    val responseDetailDescription: String? = null

    /**
     * This is a String field, so a JSON array or object under "errors" would make Gson throw while
     * parsing.
     */
    @SerializedName("errors")
    private var errors: String? = null

    /**
     * This field and the three after it take exception details when the server sends them; all
     * four are private.
     */
    @SerializedName("message")
    private var message: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
}
