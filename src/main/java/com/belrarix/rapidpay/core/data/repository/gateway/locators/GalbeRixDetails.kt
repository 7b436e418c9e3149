/*
 * Data block of a GalbeRix reply: a list of GalbeRixDetail entries, an FsvError list and a fault,
 * each null when its key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class GalbeRixDetails {
    @SerializedName("galbeRixDetails")
    val galbeRixDetails: List<GalbeRixDetail>? = null

    @SerializedName("errors")
    val errors: List<FsvError>? = null

    @SerializedName("fault")
    val fault: FsvFault? = null

}
