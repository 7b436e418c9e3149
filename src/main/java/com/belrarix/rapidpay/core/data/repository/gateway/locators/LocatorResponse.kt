/*
 * Top-level store locator reply, with the Store list wrapped in data and the response codes and
 * descriptions as sibling keys. Gson sets every field by reflection, private ones included, and a
 * key the reply lacks leaves its field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class LocatorResponse : BaseResponse() {
    @SerializedName("data")
    val data: Locator? = null

    /**
     * Here errors is a plain string, not a structured error list.
     */
    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("stackTrace")
    private val stackTrace: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
