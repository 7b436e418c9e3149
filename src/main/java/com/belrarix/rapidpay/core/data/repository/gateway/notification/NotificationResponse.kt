/*
 * Reply to a notification call, reporting the email address and whether an email and an SMS were
 * sent, along with error, exception and response-code fields that Gson fills but only the class
 * itself can read.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notification

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class NotificationResponse : BaseResponse() {

    @SerializedName("emailId")
    var emailId: String? = null
        private set

    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    /**
     * Both send flags start false, so a reply that omits either key reads as not sent.
     */
    @SerializedName("isSendEmail")
    var isSendEmail: Boolean = false
        private set

    @SerializedName("isSendSMS")
    var isSendSMS: Boolean = false
        private set

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("responseCode")
    private var responseCode: Int? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: Int? = null

    /**
     * The one response text field that other code can read.
     */
    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null
        private set

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

}
