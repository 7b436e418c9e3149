/*
 * Inner data object of a card transfer reply. Fault and errors use FsvFault and FsvError from the
 * alerts package, and each stays null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransfer

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Data {

    @SerializedName("updatedChBalance")
    private var updatedChBalance: Double? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null
}
