/*
 * Holds one payment-type entry: a header flag, type name and ID, linked account, and a mutable
 * checked state.
 */
package app.payment

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount

data class DefaultPaymentTypes(
    val isHeader: Boolean, @JvmField var paymentType: String, val paymentTypeID: Int,
    val recipientAccount: RecipientAccount?, var isChecked: Boolean
)
