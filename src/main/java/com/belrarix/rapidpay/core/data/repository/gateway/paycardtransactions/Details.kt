/*
 * Gives one reason attached to a warning, together with the attribute it concerns.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class Details {
    @SerializedName("attributeName")
    private val attributeName: String? = null

    @SerializedName("reason")
    val reason: String? = null
}
