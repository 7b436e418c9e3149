/*
 * Immutable request body that deletes a recipient account by organization key and translation key,
 * with a status key. All three default to null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

data class DeleteAccountRequest(
    @SerializedName("organizationKey")
    private val organizationKey: Int? = null,

    @SerializedName("recipientAccountTranslationKey")
    private val recipientAccountTranslationKey: Int? = null,

    @SerializedName("statusKey")
    private val statusKey: Int? = null
)
