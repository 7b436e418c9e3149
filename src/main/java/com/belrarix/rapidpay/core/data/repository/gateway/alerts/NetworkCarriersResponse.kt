/*
 * Gson fills this class from a carriers response. The payload goes into data, and the codes and
 * error text sit beside it as sibling fields.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

public class NetworkCarriersResponse : BaseResponse() {

    @SerializedName("data")
    val data: Carriers? = null

    /**
     * The private fields below are filled during parsing but have no accessors. From other
     * classes, only data, responseCode, responseDetailCode and responseDetailDescription can be
     * read.
     */
    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
