/*
 * Card identity for a locator request; cardId is the only field that code outside the class can
 * set.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class Identifier {
    @SerializedName("user")
    private val user: User? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardNumber")
    private val cardNumber: String? = null
}
