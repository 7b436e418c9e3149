/*
 * Gson model for the data block of a validation-methods reply, holding the card id and status, any
 * errors or fault, and the list of method names, each null when the JSON lacks it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.validationmethods

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {
    @SerializedName("cardId")
    private val cardId: String? = null

    @SerializedName("cardStatus")
    val cardStatus: String? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("methods")
    val methods: List<String?>? = null

}
