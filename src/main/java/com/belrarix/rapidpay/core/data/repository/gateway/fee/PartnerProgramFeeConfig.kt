/*
 * Gson model of the partner program's fee settings, made up only of boolean flags that each start
 * as false when the JSON key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fee

import com.google.gson.annotations.SerializedName

class PartnerProgramFeeConfig {
    @SerializedName("hasRecipientPaidAwDisbursementFeeConfigs")
    val hasRecipientPaidAwDisbursementFeeConfigs = false

    @SerializedName("hasRecipientPaidAwFeeVaryingByTotalTrans")
    val hasRecipientPaidAwFeeVaryingByTotalTrans = false

    @SerializedName("hasRecipientPaidOnDemandTipsDisbursementFeeConfigs")
    val hasRecipientPaidOnDemandTipsDisbursementFeeConfigs = false

    @SerializedName("hasRecipientPaidOnDemandTipsFeeVaryingByTotalTrans")
    val hasRecipientPaidOnDemandTipsFeeVaryingByTotalTrans = false

    /**
     * These two flags are private with no getter, so only Gson sets them and other classes cannot
     * read them.
     */
    @SerializedName("hasRecipientPaidSwFeeConfigs")
    private val hasRecipientPaidSwFeeConfigs = false

    @SerializedName("hasRecipientPaidTipFeeConfigs")
    private val hasRecipientPaidTipFeeConfigs = false
}
