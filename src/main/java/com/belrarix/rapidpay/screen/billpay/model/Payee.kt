/*
 * A read-only payee record with id, names and account, plus nullable flags for paper checks and
 * recurring plans.
 */
package com.belrarix.rapidpay.screen.billpay.model

import java.io.Serializable

data class Payee(
    val payeeId: String? = null,
    val nickName: String? = null,
    val accountId: String? = null,
    val payeeName: String? = null,
    val paperCheckPayee: Boolean? = null,
    val recurringPaymentPlanSetup: Boolean? = null
) : Serializable
