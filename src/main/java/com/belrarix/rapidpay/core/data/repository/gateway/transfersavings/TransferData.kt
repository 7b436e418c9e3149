/*
 * Gson model for the data object in TransferSavingsDetailsResponse, giving an id and a monthly
 * withdrawal count or, on failure, a fault and an error list.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.transfersavings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class TransferData {

    @SerializedName("id")
    val id: String? = null

    /**
     * This is a nullable Int, so a missing key leaves null rather than zero, and callers must
     * handle null before counting.
     */
    @SerializedName("monthlyWithdrawalCount")
    val monthlyWithdrawalCount: Int? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null
}
