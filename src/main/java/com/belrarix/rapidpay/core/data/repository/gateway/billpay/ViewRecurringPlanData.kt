/*
 * Payload of a view-recurring-plans reply: a list of RecurringPaymentPlan entries with result
 * strings, fault and errors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class ViewRecurringPlanData {
    /**
     * Read-only list that is null when the key is absent; callers must check for null before
     * iterating.
     */
    @SerializedName("recurringPaymentPlan")
    var recurringPaymentPlan: List<RecurringPaymentPlan>? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
    @SerializedName("detailReason")
    private var detailReason: String? = null

    @SerializedName("fault")
    private var fault: FsvFault? = null

    @SerializedName("errors")
    private var errors: List<FsvError>? = null
}
