/*
 * Payload of a custom-card fee reply: errors and fault plus feeAmount and feeWaiver. All four
 * fields are private, and Gson sets them through reflection rather than through a constructor.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class CustomCardFeeData {
    @SerializedName("errors")
    private val errors: List<FsvError>? = null

    @SerializedName("fault")
    private val fault: FsvFault? = null

    /**
     * Parsed as a Double, so a JSON number with decimals keeps its fraction.
     */
    @SerializedName("feeAmount")
    private val feeAmount: Double? = null

    @SerializedName("feeWaiver")
    private val feeWaiver: Boolean? = null
}
