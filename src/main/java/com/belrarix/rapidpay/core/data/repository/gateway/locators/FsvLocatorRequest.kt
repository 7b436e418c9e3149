/*
 * Body of a locator search, pairing a Location to search around with an Identifier for the card.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName

class FsvLocatorRequest {
    @SerializedName("location")
    var location: Location? = null

    @SerializedName("identifier")
    var identifier: Identifier? = null
}
