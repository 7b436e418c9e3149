/*
 * Holds one bill payment's payee, account, amount, date, status and id, all as nullable text, and
 * is Serializable.
 */
package com.belrarix.rapidpay.screen.billpay.model

import java.io.Serializable

data class BillPayPayment(
    var payeeName: String? = null,
    var nickName: String? = null,
    var accountId: String? = null,
    var txnAmount: String? = null,
    var transactionDate: String? = null,
    var status: String? = null,
    var transactionId: String? = null
) : Serializable
