/*
 * Wraps the JSON payPeriods array in the property payPeriod, which is null when the key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accrual

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.PayPeriod

class AccrualData {
	@SerializedName("payPeriods") val payPeriod : List<PayPeriod>? = null
}
