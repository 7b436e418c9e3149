/*
 * Nested user of Identifier. Both fields are private and reachable only by reflection, as Gson
 * does.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("userId")
    private var userId: String? = null

    @SerializedName("source")
    private var source: String? = null
}
