/*
 * Top-level GalbeRix reply, shaped like the ATM locator reply, with the entries in data and the
 * codes and descriptions beside it. Gson sets every field by reflection, private ones included,
 * and missing keys stay null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class GalbeRixResponse : BaseResponse() {
    @SerializedName("data")
    val data: GalbeRixDetails? = null

    /**
     * At this level errors is a plain string, while data carries its own FsvError list.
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
