/*
 * Request body for the validation-methods call, wrapping one card identifier under the
 * "identifier" key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationmethods

import com.google.gson.annotations.SerializedName

class ValidationMethodRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null

}
