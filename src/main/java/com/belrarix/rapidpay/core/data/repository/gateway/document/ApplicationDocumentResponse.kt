/*
 * Gson model of the application documents reply. It reads the nested data → documents list along
 * with status fields, and exposes only the response code and the detail code and description.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.document

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ApplicationDocumentResponse : BaseResponse() {
    /**
     * Null when "data" is absent; its documents list can also be null, so callers must check both
     * levels.
     */
    @SerializedName("data")
    val data: ApplicationDocumentData? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * Int here, so a non-numeric JSON value would make Gson fail the parse instead of storing the
     * text.
     */
    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
