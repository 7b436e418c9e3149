/*
 * Holds the parsed body of a payout type lookup: Gson fills each field from the JSON key named in
 * its @SerializedName, and callers read the PayoutType entries from options.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.payouttypes

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.PayoutType
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.Errors

class PayoutTypeResponse : BaseResponse() {

    @SerializedName("options")
    val options: List<PayoutType>? = null
    /**
     * Gson fills the private error fields while parsing, but callers of this class cannot read
     * them.
     */
    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null
    @SerializedName("exceptionType")
    private val exceptionType: String? = null
    @SerializedName("stackTrace")
    private val stackTrace: String? = null
    @SerializedName("message")
    private val message: String? = null
    @SerializedName("errors")
    private val errors: Errors? = null

}
