/*
 * Gson model of the user inside a TransferIdentifier; both fields are private vals that code
 * outside the class cannot reach, and Gson reads them by reflection.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName

class TransferUser {

    @SerializedName("userId")
    private val userId: String? = null

    @SerializedName("source")
    private val source: String? = null
}
