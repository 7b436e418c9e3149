/*
 * Holds the fee data parsed from a predict-fee reply: a list of fees for each payment type and a
 * partner program fee config, both filled in by Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.ondemand.predictfee

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.PaymentTypeFee
import com.belrarix.rapidpay.core.data.repository.gateway.fee.PartnerProgramFeeConfig

class PaymentTypeFees {
  @SerializedName("fees")
  var paymentTypeFees: List<PaymentTypeFee>? = null
    private set

  @SerializedName("partnerProgramFeeConfigInfo")
  var partnerProgramFeeConfigInfo: PartnerProgramFeeConfig? = null
    private set

}
