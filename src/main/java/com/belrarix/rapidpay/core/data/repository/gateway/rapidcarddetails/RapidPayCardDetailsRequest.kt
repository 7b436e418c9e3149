/*
 * Request body that names a card through a nested Identifier plus its expiry month and year.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rapidcarddetails

import com.google.gson.annotations.SerializedName

class RapidPayCardDetailsRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
    /**
     * Starts at 0 rather than null, so Gson writes 0 when a caller never sets it.
     */
    @SerializedName("expiryYear")
    var expiryYear: Int? = 0
    @SerializedName("expiryMonth")
    var expiryMonth: Int? = 0
}
