/*
 * Send-code result Gson reads, flagging whether the code went out by mail or by SMS.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName

class AuthProvider {

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("isMailSent")
    var isMailSent = false

    @SerializedName("isSMSSent")
    var isSMSSent = false
}
