/*
 * Response Gson builds for a temporary-password reset. It extends BaseResponse with a status code,
 * error text, and flags for whether a mail was sent and whether the password changed.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ResetTempPwdResponse : BaseResponse() {

    /**
     * Gson fills these private fields through reflection, so they need no accessors.
     */
    @SerializedName("code")
    private var code: String? = null

    @SerializedName("errors")
    private var errors: String? = null

    @SerializedName("exceptionMessage")
    private var exceptionMessage: String? = null

    @SerializedName("isMailSent")
    private var isMailSent: Boolean? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("passwordChanged")
    private var passwordChanged: Boolean? = null

    @SerializedName("stackTrace")
    private var stackTrace: String? = null
}
