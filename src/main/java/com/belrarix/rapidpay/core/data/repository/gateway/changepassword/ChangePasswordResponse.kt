/*
 * Gson target for the password-change reply. It adds a code, a message and two Boolean flags to
 * what BaseResponse holds, and each stays null when its key is missing from the JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.changepassword

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ChangePasswordResponse : BaseResponse() {
    @SerializedName("code")
    private var code: String? = null

    @SerializedName("isMailSent")
    private var isMailSent: Boolean? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("passwordChanged")
    private var passwordChanged: Boolean? = null
}
