/*
 * Gson model for the change temporary password reply, adding a message, mail-sent and
 * password-changed flags and a code to BaseResponse. All of these fields are private with no
 * accessors here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class ChangeTempPwdResponse: BaseResponse() {
    @SerializedName("message")
    private var message: String? = null

    @SerializedName("isMailSent")
    private var isMailSent: Boolean? = null

    @SerializedName("passwordChanged")
    private var passwordChanged: Boolean? = null

    @SerializedName("code")
    private var code: String? = null
}
