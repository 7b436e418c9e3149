/*
 * Gson-mapped payload carried in RewardOffersOptInResponse.data: a nullable result flag plus the
 * FsvError list and FsvFault, each null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class RewardOffersOptInData {

    @SerializedName("result")
    var result: Boolean? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null

    @SerializedName("fault")
    var fault: FsvFault? = null
}
