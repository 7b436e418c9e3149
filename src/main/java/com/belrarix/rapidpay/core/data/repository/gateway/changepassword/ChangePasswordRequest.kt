/*
 * Gson-serialised request body for a password change; @SerializedName fixes each JSON key, so
 * renaming a Kotlin property leaves the wire format unchanged.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.changepassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("emailId") private val emailId: String? = null,
    @SerializedName("currentPassword") private val currentPassword: String? = null,
    @SerializedName("newPassword") private val newPassword: String? = null,
    @SerializedName("confirmPassword") private val confirmPassword: String? = null,
    @SerializedName("isRecipientUser") private val isRecipientUser: Boolean = true,
)
