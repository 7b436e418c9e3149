/*
 * Identifies the owner of a card in a query by a user id and its source.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("source")
    private val source: String? = null

    @SerializedName("userId")
    private val userId: String? = null
}
