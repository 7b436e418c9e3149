/*
 * Request body that deletes an account by payment type and recipient account key. It is a plain
 * class, so Kotlin generates no equals, hashCode or toString for it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class DeleteFsvAccountRequest(
    @SerializedName("paymentTypeKey")
    private val paymentTypeKey: Int? = null,

    @SerializedName("recipientAccountKey")
    private val recipientAccountKey: Int? = null,

    @SerializedName("statusKey")
    private val statusKey: Int? = null
)
