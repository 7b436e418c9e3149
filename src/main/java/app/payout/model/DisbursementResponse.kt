/*
 * Holds one disbursement result in which every field has a default; amount, recipientFee and
 * payoutType are mutable Java fields.
 */
package app.payout.model

data class DisbursementResponse(
    val transactionDate: String? = null,
    @JvmField var amount: String? = null,
    @JvmField var recipientFee: String? = null,
    @JvmField var payoutType: String? = null,
    val accountNumber: String? = null,
    val status: Boolean = false,
    val paymentType: String? = null,
)
