/*
 * Request body with a single identifier, which uses the Identifier type from the locators package.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.autotransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

public class AutoTransferRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
}
