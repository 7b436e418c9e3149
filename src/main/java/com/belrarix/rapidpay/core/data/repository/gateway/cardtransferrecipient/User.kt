/*
 * User reference inside CardTransferIdentifier; both fields are private with no setters, so only
 * Gson fills them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("userId")
    private var userId: String? = null
    @SerializedName("source")
    private var source: String? = null
}
