/*
 * Gson model of the forgot-password reply, where message is the only field that other code can
 * read.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.forgotpassword

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ForgotPwdResponse : BaseResponse() {
    @SerializedName("code")
    private val code: String? = null

    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    /**
     * Nullable Boolean, so a missing key stays null rather than false.
     */
    @SerializedName("isMailSent")
    private val isMailSent: Boolean? = null

    @SerializedName("message")
    val message: String? = null

    /**
     * A missing key leaves this false.
     */
    @SerializedName("passwordChanged")
    private val passwordChanged = false

    @SerializedName("stackTrace")
    private val stackTrace: String? = null
}
