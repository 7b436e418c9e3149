/*
 * Reply to a preferences fetch whose data groups NotificationItems into three lists; the error,
 * exception and response fields are all private, so other code reads only data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class NotificationPreferenceResponse : BaseResponse() {

    @SerializedName("data")
    var data: NotificationSettings? = null
        private set

    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private var exceptionType: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * Here the response codes are typed as String, whereas NotificationResponse and
     * UpdateNotificationResponse declare responseCode as Int.
     */
    @SerializedName("responseCode")
    private var responseCode: String? = null

    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    private var responseDetailCode: String? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null

}
