/*
 * Mutable per-recipient row state combining the payment type, one of several recipient shapes, the
 * account number, the balance and a selection flag, which starts out loading until finishLoading
 * runs.
 */
package com.belrarix.rapidpay.core.data.model

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients

data class RecipientAccountInfo(
    var paymentType: String? = null,
    var recipientAccount: RecipientCardInfo? = null,
    var accNumber: String? = null,
    var recipient: Recipients? = null,
    var bankRecipient: BankRecipient? = null,
    var paymentInfo: String? = null,
    var isLoading: Boolean = true,
    var cardBalance: String? = null,
    var isChecked: Boolean = false,
) {
    /**
     * Nothing in this class sets isLoading back to true.
     */
    fun finishLoading() {
        isLoading = false
    }
}
