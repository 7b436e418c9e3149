/*
 * Request body Gson serialises to replace a temporary password, pairing the current password with
 * a new one and its confirmation for the given email.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword

import com.google.gson.annotations.SerializedName

class ResetTempPwdRequest {
    @SerializedName("confirmPassword")
    var confirmPassword: String? = null

    @SerializedName("currentPassword")
    var currentPassword: String? = null

    @SerializedName("emailId")
    var emailId: String? = null

    @SerializedName("isRecipientUser")
    private var isRecipientUser: Boolean? = null

    @SerializedName("newPassword")
    var newPassword: String? = null
}
