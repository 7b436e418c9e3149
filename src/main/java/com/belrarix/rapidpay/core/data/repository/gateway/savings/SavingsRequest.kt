/*
 * Request body that sends only an Identifier, under the identifier key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class SavingsRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

}
