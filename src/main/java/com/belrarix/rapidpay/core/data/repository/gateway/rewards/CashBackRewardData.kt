/*
 * Gson-mapped payload of a cash-back reward reply: a nullable result flag plus the FsvError list
 * and FsvFault, each left null when the JSON omits its key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CashBackRewardData {

    @SerializedName("result")
    var result: Boolean? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null

    @SerializedName("fault")
    var fault: FsvFault? = null
}
