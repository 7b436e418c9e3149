/*
 * Gson request body wrapping one RecurringPaymentPlan with an Identifier; a null plan is left out
 * of the JSON entirely.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class RecurringPaymentRequest {
    @SerializedName("recurringPaymentPlan")
    var recurringPaymentPlan: RecurringPaymentPlan? = null
    @SerializedName("identifier")
    var identifier: Identifier? = null
}
