/*
 * Top-level ATM locator reply, with the entries inside data and the codes and descriptions as
 * sibling keys. Gson sets every field by reflection, private ones included, and any key the reply
 * lacks leaves its field null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class AtmLocatorResponse : BaseResponse() {
    @SerializedName("data")
    val data: AtmLocationDetails? = null

    /**
     * At this level errors is a plain string, unlike the FsvError list under the same key inside
     * data.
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
