/*
 * User id and source nested in the transfer details identifier.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("userId")
    private val userId: String? = null

    @SerializedName("source")
    private val source: String? = null
}
