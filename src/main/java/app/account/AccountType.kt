/*
 * Holds one account type's keys, label, note and active flag, plus six mutable fee strings that
 * default to "$0.00".
 */
package app.account

data class AccountType(
    val paymentTypeKey: Int,
    val id: Int,
    val accountType: String,
    val accountNote: String,
    val active: Boolean,
    var disbursementFee: String = "$0.00",
    var onDemandDisbursementFee: String = "$0.00",
    var onDemandFee: String = "$0.00",
    var onDemandDisbursementTipFee: String = "$0.00",
    var disbursementTipFee: String = "$0.00",
    var onDemandTipFee: String = "$0.00"
)
