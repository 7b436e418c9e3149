/*
 * Request body for the profile lookup, keyed by cardId.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile

import com.google.gson.annotations.SerializedName

class FsvProfileRequest {

    @SerializedName("cardId")
    var cardId: Long? = null

    /**
     * Starts true. markNotNewEmployee can only turn it false, never back.
     */
    @SerializedName("isNewEmployee")
    private var isNewEmployee: Boolean = true

    fun markNotNewEmployee() {
        isNewEmployee = false
    }
}
