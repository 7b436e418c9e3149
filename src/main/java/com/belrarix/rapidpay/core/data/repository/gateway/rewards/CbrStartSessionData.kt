/*
 * Gson-mapped payload carried in RewardOffersStartSessionResponse.data: an optedIn flag that stays
 * null when absent, plus the FsvError list and FsvFault.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CbrStartSessionData {

    @SerializedName("optedIn")
    var optedIn: Boolean? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null

    @SerializedName("fault")
    var fault: FsvFault? = null
}
