/*
 * Request body sending validation answers. Its Identifier comes from the validationmethods
 * package, not the locators one that UpdatePinRequest uses, and ValidationDetails comes from the
 * activatecard package; both are vars set before serializing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationanswers

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationDetails
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier

class ValidationAnswerRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("validationDetails")
    var validationDetails: ValidationDetails? = null
}
