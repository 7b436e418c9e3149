/*
 * Nested user of this package's Identifier. Both fields are private and reached only by
 * reflection, as Gson does.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("userId")
    private var userId: String? = null

    @SerializedName("source")
    private var source: String? = null
}
