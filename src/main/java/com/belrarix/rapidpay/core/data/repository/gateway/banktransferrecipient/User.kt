/*
 * User source and id nested inside BankTransferIdentifier; both fields are private and have no
 * accessors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransferrecipient

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("source")
    private var source: String? = null
    @SerializedName("userId")
    private var userId: String? = null
}
