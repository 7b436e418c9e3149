/*
 * User block nested in Identifier, holding source and user id; both fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("source")
    private var source: String? = null

    @SerializedName("userId")
    private var userId: String? = null
}
