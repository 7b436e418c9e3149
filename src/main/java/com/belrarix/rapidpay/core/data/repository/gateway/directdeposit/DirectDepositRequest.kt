/*
 * Request body carrying only the numeric card id, as a data class so two requests compare equal by
 * value.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.directdeposit

import com.google.gson.annotations.SerializedName

data class DirectDepositRequest(
    @SerializedName("cardId")
    private val cardId: Long? = null,
)
