/*
 * Same JSON shape as the cardtransfer Identifier but a separate type. Only cardId is public, so
 * callers outside this class can set nothing else.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName

class Identifier {

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("user")
    private var user: User? = null

    @SerializedName("cardNumber")
    private var cardNumber: String? = null
}
