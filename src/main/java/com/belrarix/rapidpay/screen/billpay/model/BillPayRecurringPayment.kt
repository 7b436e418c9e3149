/*
 * A read-only recurring payment plan: amount, first and last dates, frequency and nested Payee,
 * each nullable.
 */
package com.belrarix.rapidpay.screen.billpay.model

import java.io.Serializable

data class BillPayRecurringPayment(
    val txnAmount: String? = null,
    val firstPaymentDate: String? = null,
    val lastPaymentDate: String? = null,
    val frequencyType: String? = null,
    val payee: Payee? = null
) : Serializable
