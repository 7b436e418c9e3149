/*
 * Payload of a bank transfer reply: the FsvError list and the FsvFault as Gson parses them, plus
 * an updated balance kept private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.banktransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

    @SerializedName("updatedChBalance")
    private val updatedChBalance: Double? = null

}
