/*
 * Gson model of the disclosure reply, which extends BaseResponse. The disclosure itself is in
 * data. Most status fields are private, so Gson fills them by reflection but other code cannot
 * read them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.disclosure

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.Disclosure

class DisclosureResponse : BaseResponse() {
    /**
     * Null when the reply has no "data" object, so callers must check it before use.
     */
    @SerializedName("data")
    val data: Disclosure? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * Typed as String here, while the document and account-creation replies read their
     * responseCode as Int.
     */
    @SerializedName("responseCode")
    private val responseCode: String? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private val responseDetailCode: Int? = null

    /**
     * Besides data, the only status field this class exposes.
     */
    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
