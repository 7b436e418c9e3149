/*
 * Gson model of the fee reply's data object, holding the fee tables and the partner program fee
 * settings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fee

import com.google.gson.annotations.SerializedName

class FeeData {
    @SerializedName("feeTables")
    val feeTables: List<FeeTable>? = null

    @SerializedName("partnerProgramFeeConfigInfo")
    val partnerProgramFeeConfigInfo: PartnerProgramFeeConfig? = null
}
