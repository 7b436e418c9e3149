/*
 * Request for a PIN update, pairing an Identifier from the locators package with a
 * ChangePinRequest; both are set through the constructor because the fields are private vals.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.updatepin

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

/**
 * All parameters default to null, so UpdatePinRequest() compiles, and a no-argument constructor
 * exists for reflection.
 */
data class UpdatePinRequest(
    @SerializedName("identifier")
    private val identifier: Identifier? = null,
    @SerializedName("changePinRequest")
    private val changePinRequest: ChangePinRequest? = null
)
