/*
 * Request body for replacing a temporary password, with the email, current password, new password
 * and confirmation all passed through the constructor.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.changeTempPwd

import com.google.gson.annotations.SerializedName

/**
 * isRecipientUser defaults to true, so a caller that omits it sends true rather than false.
 */
data class ChangeTempPwdRequest(
        @SerializedName("emailId")
        private var emailId: String? = null,

        @SerializedName("currentPassword")
        private var currentPassword: String? = null,

        @SerializedName("newPassword")
        private var newPassword: String? = null,

        @SerializedName("confirmPassword")
        private var confirmPassword: String? = null,

        @SerializedName("isRecipientUser")
        private var isRecipientUser: Boolean = true
)
