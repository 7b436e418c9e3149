/*
 * Envelope that Gson parses for the view-recurring-plans call, extending BaseResponse with
 * ViewRecurringPlanData, response codes and exception details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ViewRecurringPlanResponse : BaseResponse() {

    @SerializedName("data")
    var data: ViewRecurringPlanData? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("responseCode")
    var responseCode: Int? = null
    @SerializedName("responseDescription")
    private var responseDescription: String? = null
    /**
     * Boxed like responseCode, so both stay null when their keys are missing.
     */
    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null
    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
    @SerializedName("exceptionType")
    private var exceptionType: String? = null
    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null
    /**
     * Declared as a string, so a JSON array or object under this top-level key makes Gson throw
     * during parsing.
     */
    @SerializedName("errors")
    private var errors: String? = null
    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
