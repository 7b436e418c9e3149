/*
 * Same shape as TransferUser, used inside SavingsIdentifier; its userId and source keys are
 * reached only through Gson reflection.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("userId")
    private val userId: String? = null

    @SerializedName("source")
    private val source: String? = null
}
