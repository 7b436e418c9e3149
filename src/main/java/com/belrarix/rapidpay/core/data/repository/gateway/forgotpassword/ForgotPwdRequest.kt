/*
 * Gson request body for the forgot-password call.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword

import com.google.gson.annotations.SerializedName

class ForgotPwdRequest {
    @SerializedName("emailId")
    var emailId: String? = null

    /**
     * Private, so every request sends true.
     */
    @SerializedName("isMobileAppRequest")
    private var isMobileAppRequest = true

    @SerializedName("isSendSMS")
    var isSendSMS = true
}
