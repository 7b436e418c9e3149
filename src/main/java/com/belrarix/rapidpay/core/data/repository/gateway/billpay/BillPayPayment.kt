/*
 * Payload of a bill pay payments listing. It carries the payment details and any FsvError list;
 * the paging and result-code fields are private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError

class BillPayPayment {
    @SerializedName("errors")
    val errors: List<FsvError>? = null
    @SerializedName("moreResults")
    private var moreResults: Boolean = false
    @SerializedName("resultCode")
    private var resultCode: String? = null
    @SerializedName("startResult")
    private var startResult: Int? = null
    /**
     * Defaults to an empty list, so a reply with no paymentDetails key yields an empty list rather
     * than null.
     */
    @SerializedName("paymentDetails")
    val paymentDetails: List<PaymentDetails> = emptyList()
}
