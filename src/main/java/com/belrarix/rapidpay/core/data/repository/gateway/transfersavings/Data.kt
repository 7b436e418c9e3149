/*
 * Gson model for the data object in a savings transfer reply, read through
 * TransferSavingsResponse; it can carry new balances, a fault, or a list of errors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("updatedChBalance")
    private val updatedChBalance: String? = null

    @SerializedName("updatedSavingsBalance")
    private val updatedSavingsBalance: String? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null
}
