/*
 * Wraps the JSON tipPayPeriods array as a nullable list of TipsPayPeriod.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accrual

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.TipsPayPeriod

class TipAccrualData {
    @SerializedName("tipPayPeriods") val tipPayPeriods: List<TipsPayPeriod>? = null
}
